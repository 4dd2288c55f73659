/*
 * Request for submitting an RPOD, adding delivery and RPOD ids and submission details to
 * PodRequestBody.
 */
package com.telrenor.pod.common.dto;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, equals and hashCode compare only these three fields and ignore
 * PodRequestBody's.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RPODSubmissionRequest extends PodRequestBody {

    @NotNull(message = "Please provide clientDeliveryId in request")
    private Long clientDeliveryId;

    @NotNull
    private Long rpodId;

    @Valid
    @NotNull
    private PodSubmissionDetails submissionPoc;
}
