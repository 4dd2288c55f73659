/*
 * Request to update balance reconciliation for one client delivery, carrying at least one
 * BalanceAmountReconciliationDto plus optional detention duration and deps entries.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UpdateBalanceReconciliation {

    @JsonProperty("clientDeliveryId")
    @NotNull
    private Long clientDeliveryId;

    /**
     * Primitive, so an absent shipmentId becomes 0.
     */
    @JsonProperty("shipmentId")
    private long shipmentId;

    @JsonProperty("detentionDuration")
    private Long detentionDuration;

    @JsonProperty("balanceAmountReconciliationDtos")
    @NotNull
    @Size(min = 1, message = "Empty list for update")
    private List<BalanceAmountReconciliationDto> balanceAmountReconciliationDtos;

    @JsonProperty("depsDtoList")
    @Valid
    private List<DepsDto> depsDtoList;
}
