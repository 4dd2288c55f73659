/*
 * Records the proof that a delivery happened: the client delivery id, its reconciliation entries
 * and images, approval codes from both parties, a delivered flag, a total reconciliation amount,
 * and a status with its update time. Jackson reads it through the named-parameter constructor or
 * the setters, with both approval fields going through a custom deserializer. Output goes through
 * the getters, which report null approvals as 0 and add a signed rupee string for the amount.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.telrenor.pod.common.utils.BooleanToIntegerDeserializer;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.beans.ConstructorProperties;
import java.util.List;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProofOfDelivery extends AbstractIdEntity {
    private Long clientDeliveryId;
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;
    private List<ProofOfDeliveryImage> images;
    /**
     * Incoming JSON for both approval fields goes through the named deserializer instead of plain
     * Integer binding.
     */
    @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
    private Integer consigneeApproved;
    @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
    private Integer consignorApproved;
    private Boolean deliveredToConsignee;
    private Integer reconciliationAmount;
    private Integer status;
    private Long statusUpdateDate;

    /**
     * Written by hand, so Lombok generates no getter here; a missing approval reads as 0 while the
     * field itself stays null, and the consignor getter below does the same.
     */
    public Integer getConsigneeApproved(){
        if(consigneeApproved == null)
            return 0;
        else
            return consigneeApproved;
    }

    public Integer getConsignorApproved(){
        if(consignorApproved == null)
            return 0;
        else
            return consignorApproved;
    }

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getReconciliationAmountDisplayString() {
        // Uses the same formatting as the reconciliation entry: null shows as "+₹0", 1200 as
        // "+₹1200" and -75 as "-₹75".
        int displayAmount = reconciliationAmount == null ? 0 : reconciliationAmount;
        return (displayAmount >= 0 ? "+" : "-") + "\u20b9" + Math.abs(displayAmount);
    }

    /**
     * Lets Jackson bind JSON properties to this constructor by name; the lists are stored as
     * passed, not copied.
     */
    @ConstructorProperties({"clientDeliveryId", "balanceAmountReconciliationEntries", "images", "consigneeApproved", "consignorApproved", "deliveredToConsignee", "reconciliationAmount", "status", "statusUpdateDate"})
    public ProofOfDelivery(final Long clientDeliveryId, final List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries,
                           final List<ProofOfDeliveryImage> images, final Integer consigneeApproved, final Integer consignorApproved,
                           final Boolean deliveredToConsignee, final Integer reconciliationAmount, final Integer status, final Long statusUpdateDate) {
        this.clientDeliveryId = clientDeliveryId;
        this.balanceAmountReconciliationEntries = balanceAmountReconciliationEntries;
        this.images = images;
        this.consigneeApproved = consigneeApproved;
        this.consignorApproved = consignorApproved;
        this.deliveredToConsignee = deliveredToConsignee;
        this.reconciliationAmount = reconciliationAmount;
        this.status = status;
        this.statusUpdateDate = statusUpdateDate;
    }
}
