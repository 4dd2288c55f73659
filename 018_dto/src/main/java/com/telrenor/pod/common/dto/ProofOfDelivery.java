/*
 * Gathers a delivery proof for one client delivery id: its reconciliation entries, images,
 * approval and delivery flags, and a reconciliation total. Each ProofOfDeliveryImage holds a
 * reference back to its owning proof.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Getter
@Setter
@ToString
@AllArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProofOfDelivery extends AbstractIdEntity {

    private Long clientDeliveryId;

    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

    private List<ProofOfDeliveryImage> images;

    private Boolean consigneeApproved;

    private Boolean consignorApproved;

    private Boolean deliveredToConsignee;

    /**
     * This class does not compute this total from the entries; it keeps whatever value is set.
     */
    private Integer reconciliationAmount;

}
