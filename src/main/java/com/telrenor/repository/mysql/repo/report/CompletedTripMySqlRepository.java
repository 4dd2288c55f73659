/*
 * Spring Data CRUD repository for CompletedTrip keyed by BigInteger, with only the inherited
 * operations.
 */
package com.telrenor.repository.mysql.repo.report;

import com.telrenor.repository.mysql.entity.CompletedTrip;

import java.math.BigInteger;

import org.springframework.data.repository.CrudRepository;

public interface CompletedTripMySqlRepository extends CrudRepository<CompletedTrip, BigInteger> {
	
}
