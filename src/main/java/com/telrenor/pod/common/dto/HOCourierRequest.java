/*
 * Request body that adds a required client delivery id and courier detail to PodRequestBody.
 */
package com.telrenor.pod.common.dto;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class HOCourierRequest extends PodRequestBody {

    @NotNull(message = "Please specify demandId")
    private Long clientDeliveryId;

    @NotNull
    private CourierDetail courier;

}
