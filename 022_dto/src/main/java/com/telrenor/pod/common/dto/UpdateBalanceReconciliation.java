/*
 * Carries a request to update balance reconciliation for one client delivery. Bean validation
 * requires the client delivery id and at least one reconciliation entry.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor

@Builder
public class UpdateBalanceReconciliation {

  @JsonProperty("clientDeliveryId")
  @NotNull
  private Long clientDeliveryId;

  /**
   * A primitive long, so a shipment id absent from the JSON becomes 0.
   */
  @JsonProperty("shipmentId")
  private long shipmentId;

  @JsonProperty("balanceAmountReconciliationDtos")
  @NotNull
  @Size(min = 1, message = "Empty list for update")
  private List<BalanceAmountReconciliationDto> balanceAmountReconciliationDtos;

  /**
   * Has no validation constraints, so this list may be null or empty.
   */
  private List<DepsReconciliationDetailDto> depsReconciliationDetailDtoList;
}
