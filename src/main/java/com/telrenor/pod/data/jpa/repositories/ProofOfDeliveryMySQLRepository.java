/*
 * Loads ProofOfDelivery records by client delivery id, fetching nine associations in the same
 * query: reconciliation entries, images, courierToConsignee, courierToVyom, epodDocument, depsSet,
 * courierToHO, submissionAtRpod and rpod. Records sharing a clientDeliveryId are split by
 * shipmentId, where 0 marks the parent and a non-zero value a child. Each finder picks parents,
 * children or both. Every query uses select distinct because fetch joins can return one row per
 * joined element.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.ProofOfDelivery;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

/**
 * Compared with ProofOfDeliveryRepository, which fetches five associations, these queries also
 * fetch depsSet, courierToHO, submissionAtRpod and rpod, so results need no separate loads for
 * those fields.
 */
public interface ProofOfDeliveryMySQLRepository extends CrudRepository<ProofOfDelivery, Long> {

    /**
     * Finds and returns the parent POD directly ---> with where, shipmentId = 0.
     */

    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument left join fetch pod.depsSet " +
            "left join fetch pod.courierToHO left join fetch pod.submissionAtRpod left join fetch pod.rpod " +
            "where pod.clientDeliveryId = :clientDeliveryId and pod.shipmentId = 0 ")
    ProofOfDelivery findByClientDeliveryId(@Param("clientDeliveryId") Long clientDeliveryId);

    /**
     * Returns parents and children for every listed id, because there is no shipmentId condition.
     * Its name differs from the parents-only findByClientDeliveryIdIn only by "All", so check
     * which one a caller needs.
     */
    @Query("SELECT DISTINCT pod " +
            "FROM ProofOfDelivery AS pod " +
            "LEFT JOIN FETCH pod.balanceAmountReconciliationEntries " +
            "LEFT JOIN FETCH pod.images " +
            "LEFT JOIN FETCH pod.courierToConsignee " +
            "LEFT JOIN FETCH pod.courierToVyom " +
            "LEFT JOIN FETCH pod.epodDocument " +
            "LEFT JOIN FETCH pod.depsSet " +
            "left join fetch pod.courierToHO left join fetch pod.submissionAtRpod left join fetch pod.rpod " +
            "WHERE pod.clientDeliveryId IN :clientDeliveryIds")
    List<ProofOfDelivery> findAllByClientDeliveryIdIn(@Param("clientDeliveryIds") List<Long> clientDeliveryIds);

    /**
     * Parent and all children for one id: with rows at shipmentId 0, 7 and 9, all three come back
     * and callers tell them apart by shipmentId.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument left join fetch pod.depsSet " +
            "left join fetch pod.courierToHO left join fetch pod.submissionAtRpod left join fetch pod.rpod " +
            "where pod.clientDeliveryId = :clientDeliveryId ")
    List<ProofOfDelivery> findAllByClientDeliveryId(@Param("clientDeliveryId") Long clientDeliveryId);


    /**
     * Children only: shipmentId <> 0 drops the parent, so shipments 0, 7 and 9 yield just 7 and 9.
     * Under SQL null comparison, a null shipmentId fails both = 0 and <> 0, so such a row appears
     * in neither this finder nor the parent finders.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument left join fetch pod.depsSet " +
            "left join fetch pod.courierToHO left join fetch pod.submissionAtRpod left join fetch pod.rpod " +
            "where pod.clientDeliveryId = :clientDeliveryId and pod.shipmentId <> 0 ")
    List<ProofOfDelivery> findAllChildPodsByClientDeliveryId(@Param("clientDeliveryId") Long clientDeliveryId);

    /**
     * Parents only, through shipmentId = 0, for each listed id. It differs from
     * findAllByClientDeliveryIdIn above, which also returns children.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument left join fetch pod.depsSet " +
            "left join fetch pod.courierToHO left join fetch pod.submissionAtRpod left join fetch pod.rpod " +
            "where pod.clientDeliveryId in :clientDeliveryId and pod.shipmentId = 0 ")
    List<ProofOfDelivery> findByClientDeliveryIdIn(@Param("clientDeliveryId") List<Long> clientDeliveryId);


    /**
     * Pass 0 as the shipmentId to get the parent.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument left join fetch pod.depsSet " +
            "left join fetch pod.courierToHO left join fetch pod.submissionAtRpod left join fetch pod.rpod " +
            "where pod.clientDeliveryId = :clientDeliveryId and pod.shipmentId = :shipmentId ")
    ProofOfDelivery findByClientDeliveryIdAndShipmentId(@Param("clientDeliveryId") Long clientDeliveryId, @Param("shipmentId") Long shipmentId);

}
