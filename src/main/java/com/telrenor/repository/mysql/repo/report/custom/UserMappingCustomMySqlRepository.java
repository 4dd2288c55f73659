/*
 * Runs native SQL reports against the user_mapping table and returns user ids, per-head counts or
 * UserMapping entities. Every method unwraps the injected EntityManager to a Hibernate Session,
 * builds an SQLQuery with named parameters, runs list() and copies the rows into a new collection.
 * Callers therefore get an empty list or map instead of null when nothing matches or the input is
 * rejected. The methods share no state but the EntityManager, need no call order and each runs in
 * its own transaction. Only downloadsMap builds its SQL text at run time, picking column names
 * from enum values.
 */
package com.telrenor.repository.mysql.repo.report.custom;

import com.telrenor.repository.mysql.entity.UserMapping;
import com.telrenor.repository.mysql.repo.report.enums.HeadType;
import com.telrenor.repository.mysql.repo.report.enums.UserMappingColumnEnum;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class UserMappingCustomMySqlRepository {
    private static final Logger log = LoggerFactory.getLogger(UserMappingCustomMySqlRepository.class);

    /**
     * Bound to the persistence unit named entityManagerFactory. Every method unwraps it to a
     * Session so that it can use Hibernate's SQLQuery API for native SQL.
     */
    @PersistenceContext(unitName = "entityManagerFactory")
    private EntityManager entityManager;
    
    /**
     * Returns the ids of SUPPLY users with no completed first trip. A user with several trip
     * detail rows that match can appear once per matching row, because the join does no
     * de-duplication.
     */
    @Transactional
    public List<Integer> findSupplyUsersWithNoFirstTripCompletedDate() {
    	List<Integer> resultantList = new ArrayList<>();
        log.info("Inside findSupplyUsersWithNoFirstTripCompletedDate criteria builder !!");
        // The left join keeps users that have no supply_user_trip_detail row, and the sutd.id is
        // null test then selects them.
        String queryString = "Select um.user_id from user_mapping um left join supply_user_trip_detail sutd on um.user_id = sutd.user_id where um.system = :system and (sutd.id is null or sutd.first_trip_completion_time is null)";
        SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
        query.setParameter("system", "SUPPLY");
        log.info("Query {}", query.getQueryString());

        // The raw list is assigned without a check. If user_id comes back as a type other than
        // Integer, the loop below throws ClassCastException when it reads the element.
        List<Integer> result = query.list();
        log.info("Result {}", result == null ? null : result.size());
        // Copying into resultantList means a null or empty driver result still gives the caller a
        // non-null ArrayList.
        if (!CollectionUtils.isEmpty(result)) {
            for (Integer userId : result) {
                resultantList.add(userId);
            }
        }
        log.info("Resultant findSupplyUsersWithNoFirstTripCompletedDate {}", resultantList == null ? null : resultantList.toString());
        return resultantList;
    }

    /**
     * Mirrors the supply query but joins demand_user_trip_detail and binds system to DEMAND. The
     * alias sutd is kept only as a name.
     */
    @Transactional
    public List<Integer> findDemandUsersWithNoFirstTripCompletedDate() {
    	List<Integer> resultantList = new ArrayList<>();
        log.info("Inside findDemandUsersWithNoFirstTripCompletedDate criteria builder !!");
        String queryString = "Select um.user_id from user_mapping um left join demand_user_trip_detail sutd on um.user_id = sutd.user_id where um.system = :system and (sutd.id is null or sutd.first_trip_completion_time is null)";
        SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
        query.setParameter("system", "DEMAND");
        log.info("Query {}", query.getQueryString());

        List<Integer> result = query.list();
        log.info("Result {}", result == null ? null : result.size());
        if (!CollectionUtils.isEmpty(result)) {
            for (Integer userId : result) {
                resultantList.add(userId);
            }
        }
        log.info("Resultant findSupplyUsersWithNoFirstTripCompletedDate {}", resultantList == null ? null : resultantList.toString());
        return resultantList;
    }


    /**
     * Lists users in the given system whose verification_date is null. Unlike the later finders,
     * the system argument has no blank check before it is bound.
     */
    @Transactional
    public List<Integer> findNonVerifiedUserId(String system) {
        List<Integer> resultantList = new ArrayList<>();
        log.info("Inside findNonVerifiedUserId criteria builder !!");
        String queryString = "Select user_id from user_mapping where system = :system and verification_date is null";
        SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
        query.setParameter("system", system);
        log.info("Query {}", query.getQueryString());

        List<Integer> result = query.list();
        log.info("Result {}", result == null ? null : result.size());
        if (!CollectionUtils.isEmpty(result)) {
            for (Integer userId : result) {
                resultantList.add(userId);
            }
        }
        log.info("Resultant findNonVerifiedUserId {}", resultantList == null ? null : resultantList.toString());
        return resultantList;
    }
    
    
    /**
     * Counts user_mapping rows per head id in the half-open window [startTime, endTime) on the
     * chosen date column, limited to one system and a set of referred_via values. For example, TSM
     * with CREATED_DATE and the window 1000 to 2000 counts rows with created_date from 1000 up to
     * but not including 2000, grouped by tsm_id. Rows with a null head id are left out.
     */
    @Transactional
    public Map<Integer, Integer> downloadsMap(String system, Long startTime, Long endTime, List<String> referredViaList, UserMappingColumnEnum reportFilterColumnEnum, HeadType headType) {
    	Map<Integer, Integer> resultantMap = new HashMap<>();
    	// If any required input is null, blank or empty, the method skips the query and returns an
    	// empty map.
    	if(headType != null && StringUtils.hasText(system) && !CollectionUtils.isEmpty(referredViaList) && reportFilterColumnEnum != null) {
    		String filterationColumnName = null;
    		// Only CREATED_DATE and VERIFICATION_DATE map to a filter column here.
    		if(reportFilterColumnEnum.equals(UserMappingColumnEnum.CREATED_DATE)) {
    			filterationColumnName = "created_date";
    		} else if(reportFilterColumnEnum.equals(UserMappingColumnEnum.VERIFICATION_DATE)) {
    			filterationColumnName = "verification_date";
    		}
    		String groupByColumn = null;
    		// Only TSM, RM and FOS map to a grouping column here.
    		if(headType.equals(HeadType.TSM)) {
    			groupByColumn = "tsm_id";
    		} else if(headType.equals(HeadType.RM)) {
    			groupByColumn = "rm_id";
    		} else if(headType.equals(HeadType.FOS)) {
    			groupByColumn = "fos_id";
    		}
    		 // Column names can't be bound as parameters, so they are formatted in from the fixed
    		 // literals above. The time, system and referredVia values stay as bound parameters.
    		 String queryString = "SELECT %s, COUNT(created_date) FROM user_mapping WHERE %s >= :startTime AND %s < :endTime AND system = :system AND referred_via in (:referredVia) AND %s is not null GROUP BY %s";
    		 // Argument order is group column, filter column twice, then group column twice. For
    		 // example, TSM with CREATED_DATE gives "... WHERE created_date >= :startTime AND
    		 // created_date < :endTime ... AND tsm_id is not null GROUP BY tsm_id".
    		 queryString = String.format(queryString, groupByColumn, filterationColumnName, filterationColumnName, groupByColumn, groupByColumn);
    		 log.info("Query {}", queryString);
    		 SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
    		 // Expands into one placeholder per list element; the guard above ensures the list is
    		 // not empty.
    		 query.setParameterList("referredVia", referredViaList);
    		 query.setParameter("system", system);
    		 // Because the end bound is exclusive, back-to-back windows such as [1000, 2000) and
    		 // [2000, 3000) count each row at most once.
    		 query.setParameter("startTime", startTime);
    		 query.setParameter("endTime", endTime);
    		 log.info("Query {}", query.getQueryString());
    		 // Each row is a two-element array: the head id from the group column, then its count.
    		 List<Object[]> result = query.list();
    		 log.info("Result {}", result == null ? null : result.size());
    	     if (!CollectionUtils.isEmpty(result)) {
    	         for (Object[] objects : result) {
    				if(objects != null && objects.length > 0) {
    					// The key is the head id from the group column, and GROUP BY yields one
    					// row per head.
    					Integer headId = (Integer) objects[0];
    					// The cast expects COUNT to come back as BigInteger; intValue keeps only
    					// the low 32 bits.
    					Integer tripsCount = ((BigInteger) objects[1]).intValue();
    					resultantMap.put(headId, tripsCount);
    				}
    			}
    	     }
    	}
    	log.info("resultantMap {}", resultantMap == null ? null : resultantMap.toString());
    	return resultantMap;
    }
    
    
    /**
     * Returns ids of users in the given system and user type whose name is null or the empty
     * string.
     */
    @Transactional
    public List<Integer> findEmptyNameBySystemAndUserType(String system, String userType) {
        List<Integer> resultantList = new ArrayList<>();
        log.info("findEmptyNameBySystemAndUserType {} {}", system, userType);
        log.info("Inside findEmptyNameBySystemAndUserType criteria builder !!");
        // A blank system or userType skips the query, so the result is an empty list.
        if(StringUtils.hasText(system) && StringUtils.hasText(userType)) {
        	String queryString = "Select user_id from user_mapping where system = :system and user_type = :userType and (name is null or name = '')";
            SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
            query.setParameter("system", system);
            query.setParameter("userType", userType);
            log.info("Query {}", query.getQueryString());

            List<Integer> result = query.list();
            log.info("Result {}", result == null ? null : result.size());
            if (!CollectionUtils.isEmpty(result)) {
                for (Integer userId : result) {
                    resultantList.add(userId);
                }
            }
        }
        log.info("Resultant findEmptyNameBySystemAndUserType {}", resultantList == null ? null : resultantList.toString());
        return resultantList;
    }
    
    
    /**
     * Same filter as findEmptyNameBySystemAndUserType, but returns the full UserMapping entities
     * keyed by user id. A blank system or userType returns an empty map without querying.
     */
    @Transactional
    public Map<Integer, UserMapping> findEmptyNameBySystemAndUserTypeSystemIdToUserMappingMap(String system, String userType) {
        Map<Integer, UserMapping> resultantMap = new HashMap<>();
        if(StringUtils.hasText(system) && StringUtils.hasText(userType)) {
        	log.info("findEmptyNameBySystemAndUserType {} {}", system, userType);
            log.info("Inside findEmptyNameBySystemAndUserType criteria builder !!");
            if(StringUtils.hasText(system) && StringUtils.hasText(userType)) {
            	// Hibernate expands {um.*} into the UserMapping columns registered under the alias
            	// "um" by addEntity below.
            	String queryString = "Select {um.*} from user_mapping as um where um.system = :system and um.user_type = :userType and (um.name is null or um.name = '')";
            	SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
                query.setParameter("system", system);
                query.setParameter("userType", userType);
                // Without this, list() would return raw column arrays instead of UserMapping
                // entities and {um.*} would not resolve.
                query.addEntity("um", UserMapping.class);
                log.info("Query {}", query.getQueryString());

                List<UserMapping> result = query.list();
                log.info("Result {}", result == null ? null : result.size());
                if (!CollectionUtils.isEmpty(result)) {
                    for (UserMapping userMapping : result) {
                        // Keys come from getUserId. If two rows share a user id, the one returned
                        // later replaces the earlier one in the map.
                        resultantMap.put(userMapping.getUserId(), userMapping);
                    }
                }
            }
        }
        log.info("resultantMap {}", resultantMap == null ? null : resultantMap.toString());
        return resultantMap;
    }
}
