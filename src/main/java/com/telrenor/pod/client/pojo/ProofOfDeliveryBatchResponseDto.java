/*
 * Carries a list of proof-of-delivery records on top of the shared base response, with Lombok
 * constructors, accessors, equality and toString.
 */
package com.telrenor.pod.client.pojo;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.pod.common.dto.ProofOfDelivery;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Equality compares only the list and ignores the base-class fields, while toString prints both.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = false)
public class ProofOfDeliveryBatchResponseDto extends BaseResponseDTO{
    private List<ProofOfDelivery> proofOfDeliveries;

    public List<ProofOfDelivery> getProofOfDeliveries() {
        return proofOfDeliveries;
    }

    public void setProofOfDeliveries(List<ProofOfDelivery> proofOfDeliveries) {
        this.proofOfDeliveries = proofOfDeliveries;
    }
}
