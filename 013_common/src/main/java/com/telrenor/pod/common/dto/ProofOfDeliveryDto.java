/*
 * Serializes a proof of delivery as JSON, with its charges, images, approval flags, status, the
 * two courier legs, an e-POD document and related lists. Most fields pass straight through Lombok
 * accessors. A few custom getters swap null for a default, so those keys are always written even
 * under NON_NULL. Unknown incoming keys are ignored.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.utility.service.CurrencyStyleFormatter;

import java.util.List;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PUBLIC)
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDeliveryDto extends AbstractIdEntity {

    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;

    @JsonProperty("shipmentId")
    private Long shipmentId;

    /**
     * The getter returns a primitive long with null mapped to 0, so "shipmentId":0 is written even
     * when the field was never set, and callers can't tell "absent" from zero.
     */
    @JsonProperty("shipmentId")
    public long getShipmentId() {
        return (Long)Optional.ofNullable(this.shipmentId).orElse(0L);
    }

    @Deprecated
    @JsonProperty("balanceAmountReconciliationEntries")
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

    @JsonProperty("podCharges")
    private List<PodChargesDto> podCharges;

    @JsonProperty("images")
    private List<ProofOfDeliveryImage> images;

    @JsonProperty("consigneeApproved")
    private Boolean consigneeApproved;

    /**
     * A null flag reads and serializes as false, so this key always appears in JSON even though
     * the field itself may hold null.
     */
    @JsonProperty("consigneeApproved")
    public Boolean getConsigneeApproved() {
        return (Boolean)Optional.ofNullable(this.consigneeApproved).orElse(Boolean.FALSE);
    }

    @JsonProperty("consignorApproved")
    private Boolean consignorApproved;

    /**
     * Same null-to-false rule as consigneeApproved, so an unset consignor approval is reported as
     * false rather than omitted.
     */
    @JsonProperty("consignorApproved")
    public Boolean getConsignorApproved() {
        return (Boolean)Optional.ofNullable(this.consignorApproved).orElse(Boolean.FALSE);
    }

    @JsonProperty("deliveredToConsignee")
    private Boolean deliveredToConsignee;

    @JsonProperty("reconciliationAmount")
    private Integer reconciliationAmount;

    /**
     * This is a computed, serialize-only property with no backing field. A null
     * reconciliationAmount is formatted as 0, and any incoming value for it is ignored on
     * deserialization.
     */
    @JsonProperty(
            access = JsonProperty.Access.READ_ONLY
    )
    public String getReconciliationAmountDisplayString() {
        return CurrencyStyleFormatter.format((Integer)Optional.ofNullable(this.reconciliationAmount).orElse(0));
    }

    @JsonProperty("status")
    private Integer status;

    @JsonProperty("detentionDuration")
    private Long detentionDuration;

    @JsonProperty("statusUpdateDate")
    private Long statusUpdateDate;

    @JsonProperty("courierToVyom")
    private CourierDetail courierToVyom;

    @JsonProperty("courierToConsignee")
    private CourierDetail courierToConsignee;

    @JsonProperty("epodDocument")
    private EpodDocument epodDocument;

    @JsonProperty("depsDtoList")
    private List<DepsDto> depsDtoList;

}
