/*
 * Holds one image tied to a proof of delivery, with its description and URL; Lombok generates
 * constructors, accessors and a builder.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Incoming JSON may carry extra fields; they are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
public class ProofOfDeliveryImage extends AbstractIdEntity {

	private ProofOfDelivery proofOfDelivery;
	private String description;
	private String secureImageUrl;

}
