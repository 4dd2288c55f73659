/*
 * CRUD repository for balance reconciliation entries with Long ids.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.BalanceAmountReconciliationEntry;
import com.telrenor.pod.data.jpa.entities.ProofOfDelivery;

import org.springframework.data.repository.CrudRepository;

public interface BalanceAmountReconciliationRepository extends CrudRepository<BalanceAmountReconciliationEntry, Long> {

    /**
     * Matches on both the owning ProofOfDelivery and reconciliationTypeId; with a single-result
     * return type, more than one match makes Spring Data throw.
     */
    BalanceAmountReconciliationEntry findByProofOfDeliveryAndReconciliationTypeId(ProofOfDelivery proofOfDelivery, Integer reconType);


}
