/*
 * Message payload for proof-of-delivery changes, extending BasePubSubDto from the queue package.
 * It can hold a single proofOfDelivery, a podList, or both, together with the kind of update, who
 * made it and with what authority. Null fields are dropped from JSON, so a message carries only
 * what is set.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.queue.dto.BasePubSubDto;
import com.telrenor.pod.common.enums.Authority;
import com.telrenor.pod.common.enums.PODUpdateType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@JsonInclude(JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
@Data
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProofOfDeliveryQueueDto extends BasePubSubDto {

    @JsonProperty("proofOfDelivery")
    private ProofOfDelivery proofOfDelivery;

    @JsonProperty("updateType")
    private PODUpdateType updateType;

    @JsonProperty("updater")
    private String updater;

    @JsonProperty("podList")
    private List<ProofOfDelivery> podList;

    /**
     * A second update-type field using the same PODUpdateType enum as updateType; each is set and
     * serialized independently.
     */
    @JsonProperty("updateTypeV2")
    private PODUpdateType updateTypeV2;

    @JsonProperty("updateAuthority")
    private Authority updateAuthority;
}
