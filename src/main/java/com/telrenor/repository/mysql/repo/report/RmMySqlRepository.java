/*
 * Spring Data CRUD repository for RM keyed by Integer, inherited operations only.
 */
package com.telrenor.repository.mysql.repo.report;

import com.telrenor.repository.mysql.entity.RM;

import org.springframework.data.repository.CrudRepository;

public interface RmMySqlRepository extends CrudRepository<RM, Integer> {
	
}
