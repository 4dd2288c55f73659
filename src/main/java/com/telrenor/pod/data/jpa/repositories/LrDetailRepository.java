/*
 * Spring Data Mongo repository giving inherited CRUD and paging for LrDetail documents by their
 * Long id.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.LrDetail;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface LrDetailRepository extends MongoRepository<LrDetail, Long> {



}
