/*
 * Holds one reconciliation entry of a proof of delivery and exposes its amount as a signed rupee
 * string for display.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.beans.ConstructorProperties;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BalanceAmountReconciliationEntry extends AbstractIdEntity
{
	private String description;

	/**
	 * The zero default holds only after the no-args constructor; the full constructor assigns
	 * whatever it is given, null included.
	 */
	private Integer amount = 0;

	private Boolean approved;

	private String amountReportingAuthority;

	private Integer reconciliationTypeId;

	@ConstructorProperties({"description", "amount", "approved", "amountReportingAuthority", "reconciliationTypeId"})
	public BalanceAmountReconciliationEntry(final String description, final Integer amount, final Boolean approved,
			final String amountReportingAuthority, final Integer reconciliationTypeId)
	{
		this.description = description;
		this.amount = amount;
		this.approved = approved;
		this.amountReportingAuthority = amountReportingAuthority;
		this.reconciliationTypeId = reconciliationTypeId;
	}

	/**
	 * Serialized as amountDisplayString but never read back from JSON. A null amount prints as +₹0
	 * because zero counts as positive, and -250 becomes -₹250.
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public String getAmountDisplayString()
	{
		final int displayAmount = (amount == null) ? 0 : amount;
		final String sign = (displayAmount >= 0) ? "+" : "-";
		// the sign is already prefixed, so only the magnitude follows the currency symbol
		return sign + "\u20b9" + Math.abs(displayAmount);
	}
}
