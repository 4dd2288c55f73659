/*
 * Message payload carrying proof-of-delivery records, with an update type and the updater's name,
 * mapped to JSON by Jackson.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.queue.dto.BasePubSubDto;
import com.telrenor.pod.common.enums.PODUpdateType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Null fields are left out of written JSON, and unknown incoming properties are skipped rather
 * than failing deserialization.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@AllArgsConstructor
public class ProofOfDeliveryQueueDto extends BasePubSubDto {
    @JsonProperty("proofOfDelivery")
    @Deprecated
    private ProofOfDelivery proofOfDelivery;
    @JsonProperty("updateType")
    private PODUpdateType updateType;
    @JsonProperty("updater")
    private String updater;
    /**
     * Carries several records in one message, beside the deprecated single proofOfDelivery field.
     */
    @JsonProperty("podList")
    private List<ProofOfDelivery> podList;
}
