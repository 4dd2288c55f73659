/*
 * Plain CRUD repository for CourierDetail rows keyed by Long ids, with no custom queries.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.CourierDetail;

import org.springframework.data.repository.CrudRepository;

public interface CourierDetailMySQLRepository extends CrudRepository<CourierDetail, Long> {
}
