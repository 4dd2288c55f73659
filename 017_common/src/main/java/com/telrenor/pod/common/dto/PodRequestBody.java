/*
 * Request body that adds a shipment id to BaseRequestDTO's fields.
 */
package com.telrenor.pod.common.dto;

import com.telrenor.athena.base.dto.BaseRequestDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PodRequestBody extends BaseRequestDTO {

    /**
     * This field is primitive, so a missing value reads as 0.
     */
    private long shipmentId;
}
