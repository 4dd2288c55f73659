/*
 * Carries a balance reconciliation update for one client delivery. Lombok generates accessors,
 * equals/hashCode, toString, both constructors and a builder. Jackson binds the JSON keys, and
 * bean validation checks the required fields.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class UpdateBalanceReconciliation {

    @JsonProperty("clientDeliveryId")
    @NotNull
    private Long clientDeliveryId;

    /**
     * Primitive long, so a shipmentId missing from the JSON deserializes to 0 rather than null.
     */
    @JsonProperty("shipmentId")
    private long shipmentId;

    @JsonProperty("detentionDuration")
    private Long detentionDuration;

    /**
     * NotNull rejects a missing list, and Size rejects an empty one with the given message.
     */
    @JsonProperty("balanceAmountReconciliationDtos")
    @NotNull
    @Size(min = 1, message = "Empty list for update")
    private List<BalanceAmountReconciliationDto> balanceAmountReconciliationDtos;

    private List<DepsReconciliationDetailDto> depsReconciliationDetailDtoList;


}
