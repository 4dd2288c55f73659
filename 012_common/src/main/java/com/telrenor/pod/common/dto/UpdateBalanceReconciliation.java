/*
 * Lombok-built request holder pairing a client delivery id with its balance amount reconciliation
 * entries, both required under bean validation.
 */
package com.telrenor.pod.common.dto;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
@Builder
public class UpdateBalanceReconciliation {
    @NotNull private Long clientDeliveryId;
    @NotNull private List<BalanceAmountReconciliationDto> balanceAmountReconciliationDtos;
    /**
     * Primitive, so it defaults to false and is never null, unlike the two validated fields.
     */
    private boolean cleanPod;
}
