/*
 * Carries the two identifiers needed to create a proof of delivery, read from JSON that may hold
 * extra properties, which are ignored.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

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
public class ProofOfDeliveryCreationInfo {

    @NotNull
    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;

    @JsonProperty("shipmentId")
    private long shipmentId;
}
