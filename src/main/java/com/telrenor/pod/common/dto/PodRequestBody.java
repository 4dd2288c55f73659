/*
 * Request body adding a shipment id and an updateChildren flag to BaseRequestDTO; Lombok generates
 * accessors, equality, constructors and a builder over these two fields.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.base.dto.BaseRequestDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PodRequestBody extends BaseRequestDTO
{
    /**
     * Primitive, so a body without shipmentId reads as 0 rather than null.
     */
    @JsonProperty("shipmentId")
    private long shipmentId;
    @JsonProperty("updateChildren")
    private boolean updateChildren;
}
