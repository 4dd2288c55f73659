/*
 * Spring Data CRUD repository for TSM keyed by Integer, inherited operations only.
 */
package com.telrenor.repository.mysql.repo.report;

import com.telrenor.repository.mysql.entity.TSM;

import org.springframework.data.repository.CrudRepository;

public interface TsmMySqlRepository extends CrudRepository<TSM, Integer>  {
	
}
