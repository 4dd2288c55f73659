/*
 * Describes one deposit reconciliation line (type, unit count, measuring unit and amount), with
 * nulls left out of JSON.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.telrenor.pod.common.enums.DepsType;
import com.telrenor.pod.common.enums.MeasuringUnit;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DepsReconciliationDetailDto extends AbstractIdEntity {

    /**
     * Checked only when a javax validation pass runs; the builder and deserialization do not
     * enforce it.
     */
    @NotNull
    private DepsType depsType;

    private Integer noOfUnits;

    private MeasuringUnit unit;

    private Integer amount;
}
