/*
 * Describes one image of a proof of delivery by its description, secure image URL and thumbnail
 * URL, with a back-reference to the proof it belongs to.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProofOfDeliveryImage extends AbstractIdEntity{

    private ProofOfDelivery proofOfDelivery;

    private String description;

    private String secureImageUrl;

    private String thumbnailUrl;
}
