/*
 * Carries a proof-of-delivery record as JSON, holding shipment identifiers, charge and
 * reconciliation lists, images, approval flags, two courier details and an e-POD document. Lombok
 * generates the builder, constructors and plain accessors, and the hand-written getters below take
 * the place of the generated ones so that null fields read as defaults. Jackson drops unknown
 * input properties and omits null fields on output. Because the defaulted getters never return
 * null, shipmentId and both approval flags are always written.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.utility.service.CurrencyStyleFormatter;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import java.util.List;
import java.util.Optional;

@Builder
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDeliveryDto extends AbstractIdEntity {

    @JsonProperty("clientDeliveryId")
    Long clientDeliveryId;

    @JsonProperty("shipmentId")
    Long shipmentId;

    @Deprecated
    @JsonProperty("balanceAmountReconciliationEntries")
    List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

    @Deprecated
    @JsonProperty("balanceAmountReconciliationEntriesV2")
    List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntriesV2;

    @JsonProperty("podCharges")
    List<PodChargesDto> podCharges;

    @JsonProperty("podChargesV2")
    List<PodChargesDto> podChargesV2;

    @JsonProperty("images")
    List<ProofOfDeliveryImage> images;

    @JsonProperty("consigneeApproved")
    Boolean consigneeApproved;

    @JsonProperty("consignorApproved")
    Boolean consignorApproved;

    @JsonProperty("deliveredToConsignee")
    Boolean deliveredToConsignee;

    @JsonProperty("reconciliationAmount")
    Integer reconciliationAmount;

    @JsonProperty("status")
    Integer status;

    @JsonProperty("detentionDuration")
    Long detentionDuration;

    @JsonProperty("statusUpdateDate")
    Long statusUpdateDate;

    @JsonProperty("courierToVyom")
    CourierDetail courierToVyom;

    @JsonProperty("courierToConsignee")
    CourierDetail courierToConsignee;

    @JsonProperty("epodDocument")
    EpodDocument epodDocument;

    @JsonProperty("depsReconciliationDetailDtoList")
    List<DepsReconciliationDetailDto> depsReconciliationDetailDtoList;

    /**
     * Returns a primitive long, so a missing shipmentId reads and serializes as 0 rather than
     * null. The generated setter still stores a nullable Long, so the field itself can stay null.
     */
    @JsonProperty("shipmentId")
    public long getShipmentId() {
        return Optional.ofNullable(this.shipmentId).orElse(0L);
    }

    /**
     * A null flag reads as false, so NON_NULL inclusion never drops this property from the output;
     * the same holds for consignorApproved below.
     */
    @JsonProperty("consigneeApproved")
    public Boolean getConsigneeApproved() {
        return Optional.ofNullable(this.consigneeApproved).orElse(Boolean.FALSE);
    }

    @JsonProperty("consignorApproved")
    public Boolean getConsignorApproved() {
        return Optional.ofNullable(this.consignorApproved).orElse(Boolean.FALSE);
    }

    /**
     * This is a computed, output-only property: Jackson writes it but never sets it from input. A
     * null reconciliationAmount is formatted as 0.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getReconciliationAmountDisplayString() {
        return CurrencyStyleFormatter.format(Optional.ofNullable(this.reconciliationAmount).orElse(0));
    }
}
