/*
 * Describes one image attached to a proof of delivery, as held in ProofOfDeliveryDto.images, with
 * its type code, description and two URLs. Lombok supplies the builder and accessors. Jackson
 * ignores unknown input properties and leaves null fields out of the output.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Builder
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDeliveryImage extends AbstractIdEntity {

    @JsonProperty("id")
    Long id;

    @JsonProperty("description")
    String description;

    @JsonProperty("imageTypeId")
    Integer imageTypeId;

    @JsonProperty("secureImageUrl")
    String secureImageUrl;

    @JsonProperty("thumbnailUrl")
    String thumbnailUrl;
}
