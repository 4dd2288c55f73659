/*
 * Response body for the batch read, carrying a list of records together with the base response
 * fields.
 */
package com.telrenor.pod.client.pojo;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.pod.common.dto.ProofOfDelivery;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.Data;

@Data
public class ProofOfDeliveryBatchResponseDto extends BaseResponseDTO {

    private List<ProofOfDelivery> proofOfDeliveries;

    /**
     * Names the constructor argument, since there is no no-argument constructor.
     */
    @ConstructorProperties("proofOfDeliveries")
    public ProofOfDeliveryBatchResponseDto(final List<ProofOfDelivery> proofOfDeliveries) {
        this.proofOfDeliveries = proofOfDeliveries;
    }

}
