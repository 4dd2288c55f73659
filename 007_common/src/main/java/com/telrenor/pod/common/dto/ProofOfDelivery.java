/*
 * Aggregates one delivery's proof: its reconciliation entries, images, two courier legs, two
 * approval flags, a reconciliation amount and a status with its update time. Jackson reads and
 * writes it, skipping unknown properties and null fields. The two approval getters replace null
 * with 0, and a derived read-only string shows the reconciliation amount with its sign and the
 * rupee symbol. Instances come from the builder, the full constructor, or the no-args constructor
 * with setters.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.telrenor.pod.common.utils.BooleanToIntegerDeserializer;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@NoArgsConstructor
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDelivery extends AbstractIdEntity
{
	private Long clientDeliveryId;

	private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

	private List<ProofOfDeliveryImage> images;

	/**
	 * The approval value is parsed through BooleanToIntegerDeserializer rather than Jackson's
	 * default Integer handling, while it is still stored and written as an Integer.
	 */
	@JsonDeserialize(using = BooleanToIntegerDeserializer.class)
	private Integer consigneeApproved;

	@JsonDeserialize(using = BooleanToIntegerDeserializer.class)
	private Integer consignorApproved;

	private Boolean deliveredToConsignee;

	private Integer reconciliationAmount;

	private Integer status;

	private Long statusUpdateDate;

	private CourierDetail courierToVyom;

	private CourierDetail courierToConsignee;

	/**
	 * Parameter names must match the names listed here for Jackson to bind JSON properties to this
	 * constructor.
	 */
	@ConstructorProperties({"clientDeliveryId", "balanceAmountReconciliationEntries", "images", "consigneeApproved",
			"consignorApproved", "deliveredToConsignee", "reconciliationAmount", "status", "statusUpdateDate",
			"courierToVyom", "courierToConsignee"})
	public ProofOfDelivery(final Long clientDeliveryId,
			final List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries,
			final List<ProofOfDeliveryImage> images, final Integer consigneeApproved, final Integer consignorApproved,
			final Boolean deliveredToConsignee, final Integer reconciliationAmount, final Integer status,
			final Long statusUpdateDate, final CourierDetail courierToVyom, final CourierDetail courierToConsignee)
	{
		this.clientDeliveryId = clientDeliveryId;
		this.balanceAmountReconciliationEntries = balanceAmountReconciliationEntries;
		this.images = images;
		this.consigneeApproved = consigneeApproved;
		this.consignorApproved = consignorApproved;
		this.deliveredToConsignee = deliveredToConsignee;
		this.reconciliationAmount = reconciliationAmount;
		this.status = status;
		this.statusUpdateDate = statusUpdateDate;
		this.courierToVyom = courierToVyom;
		this.courierToConsignee = courierToConsignee;
	}

	/**
	 * Replaces Lombok's getter, so callers and serialized JSON see 0 instead of null; since this
	 * getter never returns null, NON_NULL never drops the property.
	 */
	public Integer getConsigneeApproved()
	{
		if (consigneeApproved == null)
		{
			return 0;
		}
		return consigneeApproved;
	}

	public Integer getConsignorApproved()
	{
		if (consignorApproved == null)
		{
			return 0;
		}
		return consignorApproved;
	}

	/**
	 * Read-only display form, written as reconciliationAmountDisplayString; for example 1200 gives
	 * +₹1200 and null gives +₹0, the same format the reconciliation entries use.
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public String getReconciliationAmountDisplayString()
	{
		final int displayAmount = (reconciliationAmount == null) ? 0 : reconciliationAmount;
		final String sign = (displayAmount >= 0) ? "+" : "-";
		// the sign is already prefixed, so only the magnitude follows the currency symbol
		return sign + "\u20b9" + Math.abs(displayAmount);
	}
}
