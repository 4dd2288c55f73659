/*
 * Request body for marking a delivery as delivered, adding the courier's delivery date and
 * confirmer to the shared delivery id; bean validation rejects nulls.
 */
package com.telrenor.pod.common.dto;

import java.beans.ConstructorProperties;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class MarkProofOfDeliveryDeliveredRequestDto extends MarkProofOfDeliveryStatusBaseRequestDto {

	private static final long serialVersionUID = 5726949739636540246L;

	/**
	 * Only null is rejected here; any Long, including zero or negative, passes validation.
	 */
	@NotNull(message = "courier delivered date cannot be null")
	private Long courierDeliveredDate;

	@NotNull(message = "courier confirmation name cannot be null")
	private String confirmedBy;

	/**
	 * super() leaves the inherited clientDeliveryId null, so it must be set separately before
	 * validation, and equality ignores it because callSuper is false.
	 */
	@ConstructorProperties({ "courierDeliveredDate", "confirmedBy" })
	public MarkProofOfDeliveryDeliveredRequestDto(final Long courierDeliveredDate, final String confirmedBy) {
		super();
		this.courierDeliveredDate = courierDeliveredDate;
		this.confirmedBy = confirmedBy;
	}

}
