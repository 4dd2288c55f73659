/*
 * Payload for the SENT_TO_RPOD and RECEIVED_AT_RPOD events, wrapping the submission details.
 * Unknown JSON properties are ignored, and null fields are omitted.
 */
package com.telrenor.pod.common.timeline.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.telrenor.pod.common.dto.PodSubmissionDetails;

import java.io.Serializable;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Data
public class SubmissionAtRpodEventData implements Serializable {
    private PodSubmissionDetails podSubmission;
}
