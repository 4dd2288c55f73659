/*
 * Request payload for creating a proof of delivery: the required client delivery id plus
 * reconciliation lines in their DTO form.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@Setter
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
public class ProofOfDeliveryCreationInfo {

    @NotNull
    private Long clientDeliveryId;

    private List<BalanceAmountReconciliationDto> balanceAmountReconciliationDtos;
}
