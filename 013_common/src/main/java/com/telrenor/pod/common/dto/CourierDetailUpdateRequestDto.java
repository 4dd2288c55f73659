/*
 * Adds a required client delivery id to the inherited courier fields, so that one JSON request
 * names which delivery its courier data belongs to.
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
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CourierDetailUpdateRequestDto extends CourierDetail {

    /**
     * A missing or null id fails only when a javax.validation validator checks this object.
     */
    @JsonProperty("clientDeliveryId")
    @NotNull
    private Long clientDeliveryId;

}
