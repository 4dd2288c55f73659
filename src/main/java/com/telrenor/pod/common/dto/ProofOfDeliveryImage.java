/*
 * Describes one image attached to a proof of delivery: its type, secure and thumbnail URLs, and
 * where it came from. It extends AbstractIdEntity and is Serializable. Null fields are left out
 * when it is written to JSON, and unknown properties are ignored when it is read.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.pod.common.enums.ImageSource;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDeliveryImage extends AbstractIdEntity implements Serializable {

    @JsonProperty("description")
    private String description;

    @JsonProperty("imageTypeId")
    @NotNull
    private Integer imageTypeId;

    @JsonProperty("secureImageUrl")
    @NotNull
    private String secureImageUrl;

    /**
     * Optional, unlike secureImageUrl, so it is omitted from JSON output when null.
     */
    @JsonProperty("thumbnailUrl")
    private String thumbnailUrl;

    @JsonProperty("source")
    @NotNull
    private ImageSource source;

}
