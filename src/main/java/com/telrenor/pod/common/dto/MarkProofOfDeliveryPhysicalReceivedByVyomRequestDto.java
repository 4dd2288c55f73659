/*
 * Request body recording when, and by whom, a delivery's physical copy was received, on top of the
 * shared delivery id.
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
public class MarkProofOfDeliveryPhysicalReceivedByVyomRequestDto extends MarkProofOfDeliveryStatusBaseRequestDto {

	private static final long serialVersionUID = -9004648913086068789L;

	/**
	 * With no message attribute, a null here is reported with the validator's default message
	 * instead of a custom one.
	 */
	@NotNull
	private Long receivedDate;

	@NotNull
	private String receivedBy;

	/**
	 * Equality compares only the two fields set here, not the inherited delivery id.
	 */
	@ConstructorProperties({ "receivedDate", "receivedBy" })
	public MarkProofOfDeliveryPhysicalReceivedByVyomRequestDto(final Long receivedDate, final String receivedBy) {
		super();
		this.receivedDate = receivedDate;
		this.receivedBy = receivedBy;
	}

}
