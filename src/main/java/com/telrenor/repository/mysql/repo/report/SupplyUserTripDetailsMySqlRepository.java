/*
 * Spring Data CRUD repository for SupplyUserTripDetails keyed by Integer, whose derived finder
 * loads the rows with a userId in the list.
 */
package com.telrenor.repository.mysql.repo.report;

import com.telrenor.repository.mysql.entity.SupplyUserTripDetails;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface SupplyUserTripDetailsMySqlRepository extends CrudRepository<SupplyUserTripDetails, Integer> {
	List<SupplyUserTripDetails> findByUserIdIn(List<Integer> userIds);
}
