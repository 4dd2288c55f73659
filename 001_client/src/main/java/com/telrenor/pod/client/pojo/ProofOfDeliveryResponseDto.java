/*
 * Response body carrying one proof-of-delivery record with the base response fields;
 * @ConstructorProperties names the only constructor's argument for deserializers.
 */
package com.telrenor.pod.client.pojo;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.pod.common.dto.ProofOfDelivery;

import java.beans.ConstructorProperties;

import lombok.Data;

@Data
public class ProofOfDeliveryResponseDto extends BaseResponseDTO {

    private ProofOfDelivery proofOfDelivery;

    @ConstructorProperties("proofOfDelivery")
    public ProofOfDeliveryResponseDto(final ProofOfDelivery proofOfDelivery) {
        this.proofOfDelivery = proofOfDelivery;
    }

}
