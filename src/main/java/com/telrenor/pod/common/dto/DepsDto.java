/*
 * Holds a type, count, unit and amount for one DepsType, with getters that substitute defaults for
 * missing values.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.pod.common.enums.DepsType;
import com.telrenor.pod.common.enums.MeasuringUnit;

import java.util.Optional;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class DepsDto extends AbstractIdEntity {

    @NotNull
    @JsonProperty("depsType")
    private DepsType depsType;
    @NotNull
    @JsonProperty("count")
    private Integer count;
    @JsonProperty("unit")
    private MeasuringUnit unit;
    @NotNull
    @JsonProperty("amount")
    private Integer amount;

    public Integer getCount() {
        return Optional.ofNullable(count).orElse(0);
    }

    public MeasuringUnit getUnit() {
        return Optional.ofNullable(unit).orElse(MeasuringUnit.BOXES);
    }

    public Integer getAmount() {
        return Optional.ofNullable(amount).orElse(0);
    }

    /**
     * Builds a zero-filled instance for the given type that matches what the getters return when
     * no values are set.
     */
    public static DepsDto defaultDeps(DepsType type) {
        return DepsDto.builder()
                .amount(0)
                .count(0)
                .depsType(type)
                .unit(MeasuringUnit.BOXES)
                .build();
    }
}
