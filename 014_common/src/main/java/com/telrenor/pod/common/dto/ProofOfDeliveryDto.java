/*
 * Carries one proof-of-delivery record between services as JSON: its charges, images, approval
 * flags, status codes with their timestamps, courier legs and an electronic document. Lombok
 * generates the accessors, builder and constructors, but the hand-written getters replace the
 * generated ones for shipment id and both approvals. Because Jackson serializes through those
 * getters, these three values are written as 0 or false instead of being dropped by the non-null
 * rule. Unknown incoming properties are ignored.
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
@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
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
	@JsonProperty("podChargesV2")
	private List<PodChargesDto> podChargesV2;
	@JsonProperty("images")
	private List<ProofOfDeliveryImage> images;
	@JsonProperty("consigneeApproved")
	private Boolean consigneeApproved;
	@JsonProperty("consignorApproved")
	private Boolean consignorApproved;
	/**
	 * These two JSON names use snake_case, unlike the other properties, so incoming JSON must
	 * spell them this way to bind.
	 */
	@JsonProperty("demand_charge_approved")
	private Integer demandChargeApproved;
	@JsonProperty("supply_charge_approved")
	private Integer supplyChargeApproved;
	@JsonProperty("deliveredToConsignee")
	private Boolean deliveredToConsignee;
	@JsonProperty("reconciliationAmount")
	private Integer reconciliationAmount;
	@JsonProperty("status")
	private Integer status;
	@JsonProperty("physicalPodStatus")
	private Integer physicalPodStatus;
	@JsonProperty("digitalPodStatus")
	private Integer digitalPodStatus;
	@JsonProperty("detentionDuration")
	private Long detentionDuration;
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
	@JsonProperty("epodDocument")
	private EpodDocument epodDocument;
	@JsonProperty("depsDtoList")
	private List<DepsDto> depsDtoList;

	@JsonProperty("shipmentId")
	public long getShipmentId() {
		// The primitive return turns a missing id into 0. A builder call without shipmentId
		// therefore still serializes "shipmentId": 0.
		return Optional.ofNullable(shipmentId).orElse(0L);
	}

	@JsonProperty("consigneeApproved")
	public Boolean getConsigneeApproved() {
		// A null flag reads as false, so callers can test it without a null check.
		return Optional.ofNullable(consigneeApproved).orElse(false);
	}

	@JsonProperty("consignorApproved")
	public Boolean getConsignorApproved() {
		return Optional.ofNullable(consignorApproved).orElse(false);
	}

	/**
	 * Read-only access means Jackson writes this derived value to output and ignores it on input.
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public String getReconciliationAmountDisplayString() {
		// A null amount is formatted as 0 rather than failing.
		return CurrencyStyleFormatter.format(Optional.ofNullable(reconciliationAmount).orElse(0));
	}
}
