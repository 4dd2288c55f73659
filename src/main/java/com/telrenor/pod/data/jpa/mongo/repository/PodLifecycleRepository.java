/*
 * Spring Data MongoDB repository for PodLifecycle documents with String ids; its derived finder
 * returns every lifecycle record whose proofOfDeliveryId equals the given value.
 */
package com.telrenor.pod.data.jpa.mongo.repository;

import com.telrenor.pod.data.jpa.mongo.entities.PodLifecycle;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PodLifecycleRepository extends MongoRepository<PodLifecycle, String> {
    List<PodLifecycle> findAllByProofOfDeliveryId(Long proofOfDeliveryId);
}
