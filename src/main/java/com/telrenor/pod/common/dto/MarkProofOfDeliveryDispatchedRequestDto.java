/*
 * Request body for marking a delivery as dispatched, adding the dispatch date and courier details
 * to the shared delivery id inherited from the base request.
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
public class MarkProofOfDeliveryDispatchedRequestDto extends MarkProofOfDeliveryStatusBaseRequestDto {

	private static final long serialVersionUID = -9009327961512067210L;

	@NotNull(message = "dispatched date cannot be null")
	private Long dispatchedDate;

	@NotNull(message = "courier Id cannot be null")
	private String courierId;

	@NotNull(message = "courier vendor name cannot be null")
	private String courierVendor;

	@NotNull(message = "courier sent by cannot be null")
	private String senderName;

	@ConstructorProperties({ "dispatchedDate", "courierId", "courierVendor", "senderName" })
	public MarkProofOfDeliveryDispatchedRequestDto(final Long dispatchedDate, final String courierId, final String courierVendor,
			final String senderName) {
		super();
		this.dispatchedDate = dispatchedDate;
		this.courierId = courierId;
		this.courierVendor = courierVendor;
		this.senderName = senderName;
	}

}
