/*
 * Common parent for the status-change requests, holding the delivery id that each subclass's
 * request refers to.
 */
package com.telrenor.pod.common.dto;

import com.telrenor.athena.base.dto.BaseRequestDTO;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class MarkProofOfDeliveryStatusBaseRequestDto extends BaseRequestDTO {

	private static final long serialVersionUID = 7368171471968378154L;

	/**
	 * Validation reports a null here as a missing "demand Id", the name shown to callers.
	 */
	@NotNull(message = "demand Id cannot be null")
	private Long clientDeliveryId;

}
