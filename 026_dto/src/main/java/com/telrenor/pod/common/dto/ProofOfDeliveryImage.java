/*
 * Carries one image attached to a proof of delivery, with its type id, a secure image URL and a
 * thumbnail URL; Lombok supplies accessors, a no-argument constructor and a builder, and JSON
 * input with unknown properties is still accepted.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProofOfDeliveryImage extends AbstractIdEntity {


    private ProofOfDelivery proofOfDelivery;


    private Integer imageTypeId;


    private String secureImageUrl;

    private String thumbnailUrl;

    /**
     * The annotation names the parameters in order so that bean and JSON tools can build instances
     * through this constructor; the id from AbstractIdEntity is not set here.
     */
    @ConstructorProperties({"proofOfDelivery", "imageTypeId", "secureImageUrl", "thumbnailUrl"})
    public ProofOfDeliveryImage(final ProofOfDelivery proofOfDelivery, final Integer imageTypeId,
            final String secureImageUrl, final String thumbnailUrl) {
        this.proofOfDelivery = proofOfDelivery;
        this.imageTypeId = imageTypeId;
        this.secureImageUrl = secureImageUrl;
        this.thumbnailUrl = thumbnailUrl;
    }
}
