/*
 * Wraps a single ProofOfDelivery as a JSON response on top of the inherited BaseResponseDTO
 * fields, with Lombok supplying the constructors, toString, equals and hashCode.
 */
package com.telrenor.pod.client.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.pod.common.dto.ProofOfDelivery;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * With callSuper false, equality and hash use only proofOfDelivery, so two responses that differ
 * only in inherited base fields compare equal.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false)
public class ProofOfDeliveryResponseDto extends BaseResponseDTO {

	/**
	 * Pins the JSON key to proofOfDelivery.
	 */
	@JsonProperty("proofOfDelivery")
	private ProofOfDelivery proofOfDelivery;

	public ProofOfDelivery getProofOfDelivery() {
		return proofOfDelivery;
	}

	public void setProofOfDelivery(ProofOfDelivery proofOfDelivery) {
		this.proofOfDelivery = proofOfDelivery;
	}
}
