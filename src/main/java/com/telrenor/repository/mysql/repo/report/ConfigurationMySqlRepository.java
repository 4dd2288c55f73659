/*
 * Spring Data CRUD repository for Configuration keyed by Integer, with a derived lookup of the row
 * whose configKey equals the argument.
 */
package com.telrenor.repository.mysql.repo.report;

import com.telrenor.repository.mysql.entity.Configuration;

import org.springframework.data.repository.CrudRepository;

public interface ConfigurationMySqlRepository extends CrudRepository<Configuration, Integer> {
	
	Configuration findByConfigKey(String configKey);
	
}
