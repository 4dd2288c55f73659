/*
 * Stores and loads TrackingActivity rows by Long id through Spring Data's generated
 * CrudRepository, with no custom queries.
 */
package com.telrenor.courier.repository.mysql.repo;

import com.telrenor.courier.repository.mysql.entity.TrackingActivity;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TrackingActivityMysqlRepository extends CrudRepository<TrackingActivity,Long> {
}
