package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.telrenor.pod.common.utils.BooleanToIntegerDeserializer;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.val;

import java.util.List;

import static com.fasterxml.jackson.annotation.JsonProperty.Access.READ_ONLY;
import static java.util.Optional.ofNullable;

/**
 * Represents a proof of delivery document that captures details of a shipment delivery.
 * <p>
 * It holds the images captured for the delivery, the balance amount reconciliation entries,
 * consignee and consignor approvals, courier details and the e-POD document.
 *
 * @see ProofOfDeliveryImage
 * @see BalanceAmountReconciliationEntry
 */

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDelivery extends AbstractIdEntity {
    private Long           clientDeliveryId;
    private Long           shipmentId;
    private List<BalanceAmountReconciliationEntry>
                           balanceAmountReconciliationEntries;
    private List<ProofOfDeliveryImage>
                           images;
    @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
    private Integer        consigneeApproved;
    @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
    private Integer        consignorApproved;
    private Boolean        deliveredToConsignee;
    private Integer        reconciliationAmount;
    private Integer        status;
    private Long           statusUpdateDate;
    private CourierDetail  courierToVyom;
    private CourierDetail  courierToConsignee;
    private EpodDocument   epodDocument;

    /**
     * Replaces the Lombok getter so callers and JSON output never see null here. An unset approval
     * reads as 0.
     */
    public Integer getConsigneeApproved(){
        if(consigneeApproved == null){
            return 0;
        }
        return consigneeApproved;
    }

    /**
     * Same null-to-0 rule as getConsigneeApproved, applied to the consignor flag.
     */
    public Integer getConsignorApproved(){
        if(consignorApproved == null){
            return 0;
        }
        return consignorApproved;
    }

    /**
     * Returns a primitive long, so a missing shipment id comes back as 0 and cannot be told apart
     * from a real 0.
     */
    public long getShipmentId(){
        return ofNullable(shipmentId).orElse(0L);
    }
    /**
     * Signed display string of the reconciliation amount; a missing amount counts as zero.
     */

    @JsonProperty(access = READ_ONLY)
    public String getReconciliationAmountDisplayString() {
        // This local shadows the field, and a null amount is treated as 0.
        val reconciliationAmount = ofNullable(this.reconciliationAmount).orElse(0);
        // Zero counts as non-negative and gets "+". For example, -250 renders as "-", then the
        // fixed middle text, then "250".
        return ((reconciliationAmount >= 0) ? "+" : "-") + "\ufffd\ufffd\ufffd" + Math.abs(reconciliationAmount);
    }
}
