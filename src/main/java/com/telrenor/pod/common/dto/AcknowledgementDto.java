/*
 * Holds a proof-of-delivery acknowledgement; Lombok generates accessors, equals and hashCode, and
 * @Valid fields are validated in cascade.
 */
package com.telrenor.pod.common.dto;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class AcknowledgementDto {
    @NotNull
    private Long             clientDeliveryId;
    /**
     * A primitive defaulting to 0, so it is never null and carries no constraint.
     */
    private long             shipmentId   = 0;

    /**
     * Rejects both a null and an empty list, and validates each image.
     */
    @NotNull
    @Size(min = 1, message = "Empty image list for acknowledgement")
    @Valid
    private List<ProofOfDeliveryImage>  images;

    @Valid
    @NotNull
    private UpdateBalanceReconciliation charges;

    private String receivedBy;

    @NotNull
    private Long                        rpodId;

    @NotNull
    @Valid
    private PodSubmissionDetails        submissionDetails;
}
