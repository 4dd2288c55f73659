package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.telrenor.athena.queue.dto.BasePubSubDto;
import com.telrenor.pod.common.enums.PODUpdateType;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDeliveryQueueDto extends BasePubSubDto {

    private ProofOfDelivery proofOfDelivery;
    private PODUpdateType updateType;
    private String updater;
}
