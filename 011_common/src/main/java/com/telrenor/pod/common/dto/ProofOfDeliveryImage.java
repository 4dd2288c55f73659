/*
 * Holds one proof-of-delivery image's metadata for JSON exchange, with Lombok generating the
 * builder, getters, setters, toString and both constructors.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.pod.common.enums.ImageSource;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDeliveryImage extends AbstractIdEntity {

  @JsonProperty(value = "description")
  private String description;

  @JsonProperty(value = "imageTypeId")
  private Integer imageTypeId;

  @JsonProperty(value = "secureImageUrl")
  private String secureImageUrl;

  @JsonProperty(value = "thumbnailUrl")
  private String thumbnailUrl;

  @JsonProperty(value = "source")
  private ImageSource source;
}
