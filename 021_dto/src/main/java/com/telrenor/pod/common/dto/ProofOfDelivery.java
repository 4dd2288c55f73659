/*
 * Jackson-mapped proof-of-delivery record linking a client delivery to its reconciliation entries,
 * images, PDF and two courier legs. Unknown input fields are ignored, null fields are omitted on
 * output, unset approval flags read as 0, and a signed rupee label is derived from the
 * reconciliation amount for display.
 */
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

import java.util.List;

@Getter
@Setter
@ToString
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class ProofOfDelivery extends AbstractIdEntity{
    private Long clientDeliveryId;
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;
    private List<ProofOfDeliveryImage> images;
    private ProofOfDeliveryPdf pdf;
    /**
     * Although the field holds an Integer, JSON input for it is read through
     * BooleanToIntegerDeserializer.
     */
    @JsonDeserialize(using= BooleanToIntegerDeserializer.class)
    private Integer consigneeApproved;
    @JsonDeserialize(using= BooleanToIntegerDeserializer.class)
    private Integer consignorApproved;
    private Boolean deliveredToConsignee;
    private Integer reconciliationAmount;
    private Integer status;
    private Long statusUpdateDate;
    private CourierDetail courierToVyom;
    private CourierDetail courierToConsignee;

    /**
     * Overrides the Lombok getter so a null flag reads as 0; since Jackson serializes through
     * getters, a null flag is written as 0 instead of being omitted.
     */
    public Integer getConsigneeApproved(){
        if (consigneeApproved == null){
            return 0;
        }
        return consigneeApproved;
    }

    /**
     * Same null-to-0 rule as the consignee flag.
     */
    public Integer getConsignorApproved(){
        if (consignorApproved == null){
            return 0;
        }
        return consignorApproved;
    }

    /**
     * Output only, ignored when reading JSON. Null counts as 0, giving "+₹0"; -250 gives "-₹250"
     * and 1200 gives "+₹1200".
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getReconciliationAmountDisplayString(){
        int displayAmount = reconciliationAmount == null? 0 : reconciliationAmount;
        return (displayAmount >= 0? "+":"-")+"\u20b9"+Math.abs(displayAmount);
    }
}
