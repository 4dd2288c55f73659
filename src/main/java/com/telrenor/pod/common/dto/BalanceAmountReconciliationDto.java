/*
 * Describes a balance amount reconciliation as it is read from or written to JSON, with unknown
 * fields ignored on reading and nulls dropped on writing; unlike the entry type it has no
 * arithmetic helpers.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.pod.common.enums.MeasuringUnit;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BalanceAmountReconciliationDto {

    /**
     * Validation rejects any object where reconciliationId is set, so it must be left null when
     * the DTO is checked.
     */
    @Null
    @JsonProperty("reconciliationId")
    private Long reconciliationId;

    @NotNull
    @JsonProperty("description")
    private String description;

    @NotNull
    @JsonProperty("amount")
    private Integer amount;

    @JsonProperty("count")
    private Integer count;

    @JsonProperty("unit")
    private MeasuringUnit unit;

    @JsonProperty("approved")
    private Boolean approved;

    @NotNull
    @JsonProperty("reconciliationTypeId")
    private Integer reconciliationTypeId;

}
