/*
 * Offers the same clientDeliveryId and shipmentId lookups as ProofOfDeliveryMySQLRepository, but
 * each query fetch-joins only five associations: reconciliation entries, images,
 * courierToConsignee, courierToVyom and epodDocument. A shipmentId of 0 marks a parent POD. Select
 * distinct keeps one instance per POD despite the rows the joins repeat.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.ProofOfDelivery;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

/**
 * These queries do not join depsSet, courierToHO, submissionAtRpod or rpod, so reading those
 * fields on a result follows the entity's own fetch settings.
 */
public interface ProofOfDeliveryRepository extends CrudRepository<ProofOfDelivery, Long> {


    /**
     * Finds and returns the parent POD directly ---> with where, shipmentId = 0.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument " +
            "where pod.clientDeliveryId = :clientDeliveryId and pod.shipmentId = 0 ")
    ProofOfDelivery findByClientDeliveryId(@Param("clientDeliveryId") Long clientDeliveryId);

    /**
     * Returns parents and children for one id, with no shipmentId filter.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument " +
            "where pod.clientDeliveryId = :clientDeliveryId ")
    List<ProofOfDelivery> findAllByClientDeliveryId(@Param("clientDeliveryId") Long clientDeliveryId);

    /**
     * Returns parents only for a list of ids, through shipmentId = 0.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument " +
            "where pod.clientDeliveryId in :clientDeliveryId and pod.shipmentId = 0 ")
    List<ProofOfDelivery> findByClientDeliveryIdIn(@Param("clientDeliveryId") List<Long> clientDeliveryId);

    /**
     * Returns parents and children for every listed id; it differs from findByClientDeliveryIdIn
     * only by dropping the shipmentId = 0 condition.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument " +
            "where pod.clientDeliveryId in :clientDeliveryId ")
    List<ProofOfDelivery> findAllByClientDeliveryIdIn(@Param("clientDeliveryId") List<Long> clientDeliveryId);


    /**
     * Matches both ids exactly: 0 as shipmentId returns the parent and any other value one child.
     * Because the return type is a single result, duplicate matches make Spring Data throw rather
     * than pick one.
     */
    @Query("select distinct pod from ProofOfDelivery  as pod left join fetch pod.balanceAmountReconciliationEntries " +
            "left join fetch pod.images left join fetch pod.courierToConsignee left join fetch pod.courierToVyom " +
            "left join fetch pod.epodDocument " +
            "where pod.clientDeliveryId = :clientDeliveryId and pod.shipmentId = :shipmentId ")
    ProofOfDelivery findByClientDeliveryIdAndShipmentId(@Param("clientDeliveryId") Long clientDeliveryId, @Param("shipmentId") Long shipmentId);

}
