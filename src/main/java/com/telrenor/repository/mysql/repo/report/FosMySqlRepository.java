/*
 * Spring Data CRUD repository for FOS keyed by Integer, inherited operations only.
 */
package com.telrenor.repository.mysql.repo.report;

import com.telrenor.repository.mysql.entity.FOS;

import org.springframework.data.repository.CrudRepository;

public interface FosMySqlRepository extends CrudRepository<FOS, Integer> {
	
}
