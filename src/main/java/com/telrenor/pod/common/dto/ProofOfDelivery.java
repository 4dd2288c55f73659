/*
 * Carries a shipment's proof-of-delivery record as a JSON-mapped bean: identifiers, charge lists,
 * images, approval flags, physical and digital status with update timestamps, courier legs, and
 * the submission location. Lombok generates the accessors, constructors and builder, while Jackson
 * ignores unknown properties on read and leaves out null fields on write. The hand-written getters
 * replace the Lombok ones for shipmentId and the two approval flags so they never return null.
 * They also add derived properties that expose the raw approval values and a formatted
 * reconciliation amount.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.utility.service.CurrencyStyleFormatter;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;
import java.util.Optional;

/**
 * The builder and all-args constructor cover only the fields declared here, so any state held in
 * AbstractIdEntity must be set separately after building.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
public class ProofOfDelivery extends AbstractIdEntity {

    /**
     * ClientDeliveryId
     */
    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;

    /**
     * ShipmentId
     */
    @JsonProperty("shipmentId")
    private Long shipmentId;

    /**
     * BalanceAmountReconciliationEntries
     */
    @JsonProperty("balanceAmountReconciliationEntries")
    @Deprecated
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

    /**
     * PoD Charges
     */
    @JsonProperty("podCharges")
    private List<PodChargesDto> podCharges;

    /**
     * PoD Charges V2
     */
    @JsonProperty("podChargesV2")
    private List<PodChargesDto> podChargesV2;

    /**
     * Images
     */
    @JsonProperty("images")
    private List<ProofOfDeliveryImage> images;

    /**
     * Consignee Approved
     */
    @JsonProperty("consigneeApproved")
    @Deprecated
    private Boolean consigneeApproved;

    /**
     * Demand Charge Approved
     */
    @JsonProperty("demandChargeApproved")
    private Integer demandChargeApproved;

    /**
     * Consignor Approved
     */
    @JsonProperty("consignorApproved")
    @Deprecated
    private Boolean consignorApproved;

    /**
     * Supply Charge Approved
     */
    @JsonProperty("supplyChargeApproved")
    private Integer supplyChargeApproved;

    /**
     * Delivered To Consignee
     */
    @JsonProperty("deliveredToConsignee")
    private Boolean deliveredToConsignee;

    /**
     * Reconciliation Amount
     */
    @JsonProperty("reconciliationAmount")
    private Integer reconciliationAmount;

    /**
     * Status
     */
    @JsonProperty("status")
    @Deprecated
    private Integer status;

    /**
     * physicalPodStatus
     */
    @JsonProperty("physicalPodStatus")
    private Integer physicalPodStatus;

    /**
     * digitalPodStatus
     */
    @JsonProperty("digitalPodStatus")
    private Integer digitalPodStatus;

    /**
     * StatusUpdateDate
     */
    @JsonProperty("statusUpdateDate")
    @Deprecated
    private Long statusUpdateDate;

    /**
     * physicalStatusUpdateTimestamp
     */
    @JsonProperty("physicalStatusUpdateTimestamp")
    private Long physicalStatusUpdateTimestamp;

    /**
     * digitalStatusUpdateTimestamp
     */
    @JsonProperty("digitalStatusUpdateTimestamp")
    private Long digitalStatusUpdateTimestamp;

    /**
     * CourierToVyom
     */
    @JsonProperty("courierToVyom")
    @Deprecated
    private CourierDetail courierToVyom;

    /**
     * CourierToConsignee
     */
    @JsonProperty("courierToConsignee")
    private CourierDetail courierToConsignee;

    /**
     * CourierToHO
     */
    @JsonProperty("courierToHO")
    private CourierDetail courierToHO;

    /**
     * EpodDocument
     */
    @JsonProperty("epodDocument")
    private EpodDocument epodDocument;

    /**
     * Deps
     */
    @JsonProperty("depsDtoList")
    private List<DepsDto> depsDtoList;

    /**
     * PodSubmissionDetails
     */
    @JsonProperty("submissionAtRpod")
    private PodSubmissionDetails submissionAtRpod;

    /**
     * Rpod location
     */
    @JsonProperty("rpodLocation")
    private OfficeLocationDto rpodLocation;

    /**
     * Acknowledgement number
     */
    @JsonProperty("acknowledgementNumber")
    private String acknowledgementNumber;

    /**
     * Replaces the Lombok getter, so the property's type becomes primitive long.
     */
    @JsonProperty("shipmentId")
    public long getShipmentId() {
        // A null shipmentId becomes 0, so the JSON always contains shipmentId, despite NON_NULL,
        // and callers cannot tell a missing id from 0.
        return Optional.ofNullable(shipmentId).orElse(0L);
    }

    /**
     * Null defaults to FALSE, so this property is always written as true or false and is never
     * omitted.
     */
    @JsonProperty("consigneeApproved")
    public Boolean getConsigneeApproved() {
        return Optional.ofNullable(consigneeApproved).orElse(Boolean.FALSE);
    }

    /**
     * Follows the same defaulting rule as getConsigneeApproved.
     */
    @JsonProperty("consignorApproved")
    public Boolean getConsignorApproved() {
        return Optional.ofNullable(consignorApproved).orElse(Boolean.FALSE);
    }

    /**
     * Exposes the raw flag under a separate JSON name so clients can tell "never set" apart from
     * an explicit false.
     */
    @JsonProperty("consigneeApprovedWithoutDefault")
    public Boolean getConsigneeApprovedWithoutDefault() {
        // Returns null unchanged, so NON_NULL drops this property from the output when the flag is
        // unset.
        return consigneeApproved;
    }

    /**
     * Gives the raw counterpart to getConsignorApproved, following the same pattern as the
     * consignee version.
     */
    @JsonProperty("consignorApprovedWithoutDefault")
    public Boolean getConsignorApprovedWithoutDefault() {
        return consignorApproved;
    }

    /**
     * READ_ONLY writes this derived value into JSON output but ignores it when a payload is read
     * back in.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getReconciliationAmountDisplayString() {
        // A null reconciliationAmount is formatted as 0, so a display string is always produced.
        return CurrencyStyleFormatter.format(Optional.ofNullable(reconciliationAmount).orElse(0));
    }
}
