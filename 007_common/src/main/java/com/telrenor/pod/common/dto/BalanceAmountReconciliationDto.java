/*
 * Carries one reconciliation line as input: a description, an amount and a type id that bean
 * validation requires, plus an optional id and approval flag. Jackson ignores unknown properties
 * on read and leaves null fields out on write.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.beans.ConstructorProperties;

import javax.validation.constraints.NotNull;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BalanceAmountReconciliationDto
{
	private Long reconciliationId;

	@NotNull
	private String description;

	@NotNull
	private Integer amount;

	private Boolean approved;

	@NotNull
	private Integer reconciliationTypeId;

	@ConstructorProperties({"reconciliationId", "description", "amount", "approved", "reconciliationTypeId"})
	public BalanceAmountReconciliationDto(final Long reconciliationId, final String description, final Integer amount,
			final Boolean approved, final Integer reconciliationTypeId)
	{
		this.reconciliationId = reconciliationId;
		this.description = description;
		this.amount = amount;
		this.approved = approved;
		this.reconciliationTypeId = reconciliationTypeId;
	}
}
