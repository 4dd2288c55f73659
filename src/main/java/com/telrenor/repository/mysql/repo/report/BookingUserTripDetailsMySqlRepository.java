/*
 * Spring Data CRUD repository for BookingUserTripDetails keyed by Integer, whose derived finder
 * loads the rows with a userId in the given list.
 */
package com.telrenor.repository.mysql.repo.report;

import com.telrenor.repository.mysql.entity.BookingUserTripDetails;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface BookingUserTripDetailsMySqlRepository extends CrudRepository<BookingUserTripDetails, Integer> {
	List<BookingUserTripDetails> findByUserIdIn(List<Integer> userIds);
}
