/*
 * Update request that reuses every courier field from CourierDetail and adds the client delivery
 * it targets.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@ToString
public class CourierDetailUpdateRequestDto extends CourierDetail {
    /**
     * Bean Validation rejects the request when this is null.
     */
    @NotNull
    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;


}
