/*
 * Holds the JSON form of a proof of delivery: its ids, approval flags, charges, images, courier
 * legs, e-POD document and reconciliation data. Lombok supplies the fields' accessors, builder and
 * constructors, but the explicit getters below replace Lombok's for the shipment id and both
 * approval flags and turn null into 0 or false. Unknown incoming properties are ignored and null
 * fields are left out of output, so those three values always appear once serialized. A formatted
 * reconciliation amount is added to the output only.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.utility.service.CurrencyStyleFormatter;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDeliveryDto  extends AbstractIdEntity {
    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;

    @JsonProperty("shipmentId")
    private Long shipmentId;

    @Deprecated
    @JsonProperty("balanceAmountReconciliationEntries")
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

    @JsonProperty("podCharges")
    private List<PodChargesDto> podCharges;

    @JsonProperty("images")
    private List<ProofOfDeliveryImage> images;

    @JsonProperty("consigneeApproved")
    private Boolean consigneeApproved;

    @JsonProperty("consignorApproved")
    private Boolean consignorApproved;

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
     * Returns a primitive long, so an unset shipment id reads as 0 rather than null, and NON_NULL
     * can never drop it.
     */
    @JsonProperty("shipmentId")
    public long getShipmentId() {
        return Optional.ofNullable(shipmentId).orElse(0L);
    }

    /**
     * A null flag reads as false, so an unset approval is treated as not approved.
     */
    @JsonProperty("consigneeApproved")
    public Boolean getConsigneeApproved() {
        return Optional.ofNullable(consigneeApproved).orElse(false);
    }

    @JsonProperty("consignorApproved")
    public Boolean getConsignorApproved() {
        return Optional.ofNullable(consignorApproved).orElse(false);
    }

    /**
     * READ_ONLY means the value is written to JSON and ignored on input; a null amount is
     * formatted as 0.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getReconciliationAmountDisplayString(){
        return CurrencyStyleFormatter.format(Optional.ofNullable(reconciliationAmount).orElse(0));
    }
}
