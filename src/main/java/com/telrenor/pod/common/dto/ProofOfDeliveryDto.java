/*
 * Carries proof-of-delivery data for one shipment to and from JSON. Lombok generates the
 * accessors, builder, constructors and toString, and Jackson maps each field under its declared
 * property name. Null fields are left out of output and unknown input properties are ignored. A
 * few hand-written getters replace the generated ones so that nulls come back as defaults, and a
 * read-only derived property adds a formatted reconciliation amount to serialized output.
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

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@ToString
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ProofOfDeliveryDto extends AbstractIdEntity {
    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;

    @JsonProperty("shipmentId")
    private Long shipmentId;

    @Deprecated
    @JsonProperty("balanceAmountReconciliationEntries")
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

    @JsonProperty("podCharges")
    private List<PodChargesDto> podCharges;

    /**
     * Uses the same element type as podCharges; Jackson reads and writes the two lists as separate
     * properties.
     */
    @JsonProperty("podChargesV2")
    private List<PodChargesDto> podChargesV2;

    @JsonProperty("images")
    private List<ProofOfDeliveryImage> images;

    @JsonProperty("consigneeApproved")
    @Deprecated
    private Boolean consigneeApproved;
    @JsonProperty("demandChargeApproved")
    private Integer demandChargeApproved;

    @JsonProperty("consignorApproved")
    @Deprecated
    private Boolean consignorApproved;
    @JsonProperty("supplyChargeApproved")
    private Integer supplyChargeApproved;

    @JsonProperty("deliveredToConsignee")
    private Boolean deliveredToConsignee;

    /**
     * Kept as a raw Integer; the display getter at the end of the class formats it for output.
     */
    @JsonProperty("reconciliationAmount")
    private Integer reconciliationAmount;

    @Deprecated
    @JsonProperty("status")
    private Integer status;

    @JsonProperty("physicalPodStatus")
    private Integer physicalPodStatus;

    @JsonProperty("digitalPodStatus")
    private Integer digitalPodStatus;

    @JsonProperty("detentionDuration")
    private Long detentionDuration;

    @Deprecated
    @JsonProperty("statusUpdateDate")
    private Long statusUpdateDate;

    @JsonProperty("physicalStatusUpdateTimestamp")
    private Long physicalStatusUpdateTimestamp;

    @JsonProperty("digitalStatusUpdateTimestamp")
    private Long digitalStatusUpdateTimestamp;

    @JsonProperty("courierToVyom")
    private CourierDetail courierToVyom;

    @JsonProperty("courierToConsignee")
    private CourierDetail courierToConsignee;

    @JsonProperty("courierToHO")
    private CourierDetail courierToHO;

    @JsonProperty("epodDocument")
    private EpodDocument epodDocument;

    @JsonProperty("depsDtoList")
    private List<DepsDto> depsDtoList;

    @JsonProperty("submissionAtRpod")
    private PodSubmissionDetails submissionAtRpod;

    @JsonProperty("rpodLocation")
    private OfficeLocationDto rpodLocation;

    @JsonProperty("acknowledgementNumber")
    private String acknowledgementNumber;

    /**
     * @return the shipmentId, or 0 when it is not set
     */
    @JsonProperty("shipmentId")
    public long getShipmentId() {
        // Returning a primitive long means a missing id is written as 0 instead of being dropped
        // by the NON_NULL rule, and callers never unbox a null.
        return Optional.ofNullable(shipmentId).orElse(0L);
    }

    @JsonProperty("consigneeApproved")
    public Boolean getConsigneeApproved() {
        // Defaulting to false means this property is always written, because NON_NULL only skips
        // values that are null.
        return Optional.ofNullable(consigneeApproved).orElse(false);
    }

    @JsonProperty("consignorApproved")
    public Boolean getConsignorApproved() {
        return Optional.ofNullable(consignorApproved).orElse(false);
    }

    /**
     * READ_ONLY makes Jackson write this value but ignore it when reading. A null amount is
     * formatted as 0, so the output is never null.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getReconciliationAmountDisplayString() {
        return CurrencyStyleFormatter.format(Optional.ofNullable(reconciliationAmount).orElse(0));
    }

}
