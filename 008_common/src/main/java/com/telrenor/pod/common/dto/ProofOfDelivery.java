/*
 * Carries one proof-of-delivery record to and from JSON: shipment link, charge lists, images,
 * approval flags, courier legs, e-POD document and deposit reconciliation details. Unknown JSON
 * properties are ignored and null fields are left out on output. The hand-written getters below
 * take the place of Lombok's for four values and turn null into zero, so those four are always
 * written.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.telrenor.athena.utility.service.CurrencyStyleFormatter;
import com.telrenor.pod.common.utils.BooleanToIntegerDeserializer;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class ProofOfDelivery extends AbstractIdEntity {

    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;
    
    @JsonProperty("shipmentId")
    private Long shipmentId;
    
    @Deprecated
    @JsonProperty("balanceAmountReconciliationEntries")
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;
    
    @Deprecated
    @JsonProperty("balanceAmountReconciliationEntriesV2")
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntriesV2;
    
    @JsonProperty("podCharges")
    private List<PodChargesDto> podCharges;
    
    @JsonProperty("podChargesV2")
    private List<PodChargesDto> podChargesV2;
    
    @JsonProperty("images")
    private List<ProofOfDeliveryImage> images;
    
    /**
     * Read through the custom deserializer instead of Jackson's default Integer handling; the
     * field stays null when the property is absent, and the getter below reports that as 0.
     */
    @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
    @JsonProperty("consigneeApproved")
    private Integer consigneeApproved;
    
    @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
    @JsonProperty("consignorApproved")
    private Integer consignorApproved;
    
    @JsonProperty("deliveredToConsignee")
    private Boolean deliveredToConsignee;
    
    @JsonProperty("reconciliationAmount")
    private Integer reconciliationAmount;
    
    @JsonProperty("status")
    private Integer status;
    
    @JsonProperty("statusUpdateDate")
    private Long statusUpdateDate;

    @JsonProperty("courierToVyom")
    private CourierDetail courierToVyom;

    @JsonProperty("courierToConsignee")
    private CourierDetail courierToConsignee;

    @JsonProperty("epodDocument")
    private EpodDocument epodDocument;

    @JsonProperty("depsReconciliationDetailDtoList")
    private List<DepsReconciliationDetailDto> depsReconciliationDetailDtoList;

    /**
     * Returns a primitive long, so an unset shipmentId reads as 0 and is still serialized as 0
     * despite NON_NULL; callers cannot tell unset from an explicit 0.
     */
    @JsonProperty("shipmentId")
    public long getShipmentId() {
        return Optional.ofNullable(shipmentId).orElse(0L);
    }

    /**
     * Null becomes 0 here, so a missing approval looks the same as an explicit 0 to callers and in
     * the JSON output.
     */
    @JsonProperty("consigneeApproved")
    public Integer getConsigneeApproved() {
        return Optional.ofNullable(consigneeApproved).orElse(0);
    }

    @JsonProperty("consignorApproved")
    public Integer getConsignorApproved() {
        return Optional.ofNullable(consignorApproved).orElse(0);
    }
    
    /**
     * Written out as reconciliationAmountDisplayString but ignored on input; a null
     * reconciliationAmount is formatted as 0.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getReconciliationAmountDisplayString() {
        return CurrencyStyleFormatter.format(Optional.ofNullable(reconciliationAmount).orElse(0));
    }
}
