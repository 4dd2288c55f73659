package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.web.multipart.MultipartFile;

/**
 * Request body used to add a proof-of-delivery image to the delivery identified by the supplied clientDeliveryId
 */
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Data
public class PodAddImageRequestBody extends PodRequestBody{

    @NotNull
    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;

    @NotNull
    @JsonProperty("podImage")
    private MultipartFile podImage;

    @NotNull
    @JsonProperty("type")
    private Integer type;

}
