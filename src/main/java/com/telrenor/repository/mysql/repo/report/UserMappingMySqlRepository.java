/*
 * Spring Data CRUD repository for UserMapping keyed by Integer. Its lookups filter mappings by
 * system, optionally narrowed to a set of user ids, and a JPQL query returns only the userId
 * column for one system.
 */
package com.telrenor.repository.mysql.repo.report;

import com.telrenor.repository.mysql.entity.UserMapping;

import java.util.List;
import java.util.Set;

import javax.ws.rs.QueryParam;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface UserMappingMySqlRepository extends CrudRepository<UserMapping, Integer> {
	
	List<UserMapping> findBySystemAndUserIdIn(String system, Set<Integer> userIds);
	
	@Query("select userId from UserMapping where system =:system")
	List<Integer> findUserIdListBySystem(@QueryParam("system") String system);
	
	List<UserMapping> findBySystem(String system);
	
}
