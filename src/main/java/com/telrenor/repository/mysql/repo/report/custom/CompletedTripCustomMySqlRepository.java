/*
 * Builds per-head trip reports from the completed_trip and user_mapping tables with native MySQL
 * queries run through the Hibernate session. Each public method picks the user_mapping column for
 * the requested HeadType (fos_id, tsm_id or rm_id), inlines it into a SQL template and binds the
 * time window and referral list. It then turns each non-empty returned row into a UniqueTripDto
 * keyed by head id. The methods share the injected EntityManager and logger and no other state.
 * They differ in which trips they join, how they deduplicate and whether they report value or
 * margin.
 */
package com.telrenor.repository.mysql.repo.report.custom;

import com.telrenor.repository.mysql.repo.dto.UniqueTripDto;
import com.telrenor.repository.mysql.repo.report.enums.HeadType;

import java.math.BigDecimal;
import java.math.BigInteger;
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

@Repository
public class CompletedTripCustomMySqlRepository {
	
	private static final Logger log = LoggerFactory.getLogger(CompletedTripCustomMySqlRepository.class);
	
	/**
	 * Container-managed EntityManager from the unit named entityManagerFactory; each method
	 * unwraps it to a Hibernate Session.
	 */
	@PersistenceContext(unitName = "entityManagerFactory")
	private EntityManager entityManager;
	
	/**
	 * Counts each completed demand once per head when either its demand user (mapped under DEMAND)
	 * or its supply user (mapped under SUPPLY) belongs to that head, and sums those demands'
	 * demand_value. completion_time must lie in [startTime, endTime).
	 */
	@Transactional
	public Map<Integer, UniqueTripDto> headIdToUniqueTripsCountMap(Long startTime, Long endTime, List<String> referredViaList, HeadType headType) {
		Map<Integer, UniqueTripDto> resultantMap = new HashMap<>();
		log.info("Inside headIdToUniqueTripsCountMap");
		log.info("startTime {} endTime {} headType {}", startTime, endTime, headType);
		// A null headType skips the query and yields an empty map.
		if(headType != null) {
			String groupByColumn = null;
			// Only FOS, TSM and RM select a column. The name is inlined rather than bound because
			// SQL identifiers cannot be parameters.
			if(headType.equals(HeadType.FOS)) {
				groupByColumn = "fos_id";
			}else if(headType.equals(HeadType.TSM)) {
				groupByColumn = "tsm_id";
			}else if(headType.equals(HeadType.RM)) {
				groupByColumn = "rm_id";
			}

			// The two UNION ALL branches return the same trip twice when both its users sit under
			// one head, and the middle GROUP BY on head and demand_id folds them. So a trip whose
			// demand and supply users are both under fos 3 counts once there, while users under
			// fos 3 and fos 5 give each head one count. The ct.id and completion_time filters drop
			// the unmatched rows the LEFT JOIN would otherwise keep.
			String queryString = "SELECT "
					+ "    result1.%s, COUNT(result1.demand_id), SUM(result1.demand_value)"
					+ " FROM "
					+ "    (SELECT "
					+ "         * "
					+ "    FROM "
					+ "        (SELECT "
					+ "         um.%s, "
					+ "            ct.demand_id, "
					+ "            ct.demand_user_id, "
					+ "            ct.supply_user_id, "
					+ "            ct.demand_value "
					+ "    FROM "
					+ "        user_mapping um "
					+ "    LEFT JOIN completed_trip ct ON um.user_id = ct.demand_user_id "
					+ "    WHERE "
					+ "        um.system = 'DEMAND' "
					+ "            AND um.referred_via in :referredVia "
					+ "            AND um.%s IS NOT NULL "
					+ "            AND ct.completion_time >= :startTime "
					+ "            AND ct.completion_time < :endTime "
					+ "            AND ct.id IS NOT NULL UNION ALL SELECT "
					+ "         um.%s, "
					+ "            ct.demand_id, "
					+ "            ct.demand_user_id, "
					+ "            ct.supply_user_id, "
					+ "            ct.demand_value "
					+ "    FROM "
					+ "        user_mapping um "
					+ "    LEFT JOIN completed_trip ct ON um.user_id = ct.supply_user_id "
					+ "    WHERE "
					+ "        um.system = 'SUPPLY' "
					+ "            AND um.referred_via in :referredVia "
					+ "            AND um.%s IS NOT NULL "
					+ "            AND ct.completion_time >= :startTime "
					+ "            AND ct.completion_time < :endTime "
					+ "            AND ct.id IS NOT NULL) AS result "
					+ "    GROUP BY result.%s , result.demand_id) AS result1 GROUP BY result1.%s;";
			
			// Seven %s slots, all filled with the same column; the argument count must track the
			// placeholders if the template changes.
			queryString = String.format(queryString, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn);
			// A native SQLQuery is used so setParameterList can expand referredViaList into the IN
			// list.
			SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
			query.setParameter("startTime", startTime);
			query.setParameter("endTime", endTime);
			query.setParameterList("referredVia", referredViaList);
			log.info("Query {}", query.getQueryString());
			// Each row is {head id, trip count, summed value}. The casts below expect Integer,
			// BigInteger and BigDecimal, and any other type throws ClassCastException.
			List<Object[]> result = query.list();
			log.info("Result {}", result == null ? null : result.size());
			// A null or empty result leaves the map empty.
			if(!CollectionUtils.isEmpty(result)) {
				for(Object[] objects : result) {
					if(objects != null && objects.length > 0) {
						Integer headId = (Integer) objects[0];
						Integer tripsCount = ((BigInteger) objects[1]).intValue();
						// intValue drops the fraction, so a sum of 1234.75 becomes 1234.
						Integer value = ((BigDecimal) objects[2]).intValue();
						UniqueTripDto uniqueTripDto = new UniqueTripDto();
						uniqueTripDto.setCount(tripsCount);
						uniqueTripDto.setValue(value);
						// The outer GROUP BY yields one row per head, so no key is overwritten.
						resultantMap.put(headId, uniqueTripDto);
					}
				}
			}
		}
		// resultantMap is never null here, so its contents are always logged.
		log.info("resultantMap {}", resultantMap == null ? null : resultantMap.toString());
		return resultantMap;
	}
	
	/**
	 * Demand side only: counts each demand once per head whose DEMAND-mapped user booked it within
	 * [startTime, endTime), and sums demand_value. The heads of supply users are not credited.
	 */
	@Transactional
	public Map<Integer, UniqueTripDto> headIdToBookingUniqueTripsCountMap(Long startTime, Long endTime, List<String> referredViaList, HeadType headType) {
		Map<Integer, UniqueTripDto> resultantMap = new HashMap<>();
		log.info("Inside headIdToUniqueTripsCountMap");
		log.info("startTime {} endTime {} headType {}", startTime, endTime, headType);
		if(headType != null) {
			String groupByColumn = null;
			if(headType.equals(HeadType.FOS)) {
				groupByColumn = "fos_id";
			}else if(headType.equals(HeadType.TSM)) {
				groupByColumn = "tsm_id";
			}else if(headType.equals(HeadType.RM)) {
				groupByColumn = "rm_id";
			}

			// With no supply branch, the middle GROUP BY on head and demand_id still folds
			// repeated rows for one demand, for example when one user matches more than one
			// user_mapping row.
			String queryString = "SELECT "
					+ "    result1.%s, COUNT(result1.demand_id), SUM(result1.demand_value)"
					+ " FROM "
					+ "    (SELECT "
					+ "         * "
					+ "    FROM "
					+ "        (SELECT "
					+ "         um.%s, "
					+ "            ct.demand_id, "
					+ "            ct.demand_user_id, "
					+ "            ct.supply_user_id, "
					+ "            ct.demand_value "
					+ "    FROM "
					+ "        user_mapping um "
					+ "    LEFT JOIN completed_trip ct ON um.user_id = ct.demand_user_id "
					+ "    WHERE "
					+ "        um.system = 'DEMAND' "
					+ "            AND um.referred_via in :referredVia "
					+ "            AND um.%s IS NOT NULL "
					+ "            AND ct.completion_time >= :startTime "
					+ "            AND ct.completion_time < :endTime "
					+ "            AND ct.id IS NOT NULL) AS result "
					+ "    GROUP BY result.%s , result.demand_id) AS result1 GROUP BY result1.%s;";
			
			// Same seven placeholders, all given the chosen column.
			queryString = String.format(queryString, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn);
			SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
			query.setParameter("startTime", startTime);
			query.setParameter("endTime", endTime);
			query.setParameterList("referredVia", referredViaList);
			log.info("Query {}", query.getQueryString());
			List<Object[]> result = query.list();
			log.info("Result {}", result == null ? null : result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for(Object[] objects : result) {
					if(objects != null && objects.length > 0) {
						// Same row layout and casts as the combined count above.
						Integer headId = (Integer) objects[0];
						Integer tripsCount = ((BigInteger) objects[1]).intValue();
						Integer value = ((BigDecimal) objects[2]).intValue();
						UniqueTripDto uniqueTripDto = new UniqueTripDto();
						uniqueTripDto.setCount(tripsCount);
						uniqueTripDto.setValue(value);
						resultantMap.put(headId, uniqueTripDto);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap == null ? null : resultantMap.toString());
		return resultantMap;
	}
	
	/**
	 * Keeps only demand users with at least thresholdValue demands in the window. Per head it then
	 * counts the rows of the middle query, which holds one row per qualifying user rather than one
	 * per trip. With a threshold of 3, a head whose user A has 5 demands and user B has 2 reports
	 * a count of 1.
	 */
	@Transactional
	public Map<Integer, UniqueTripDto> headIdToProActiveBookingUniqueTripsCountMap(Long startTime, Long endTime, List<String> referredViaList, HeadType headType, int thresholdValue) {
		Map<Integer, UniqueTripDto> resultantMap = new HashMap<>();
		log.info("Inside headIdToUniqueTripsCountMap");
		log.info("startTime {} endTime {} headType {}", startTime, endTime, headType);
		if(headType != null) {
			String groupByColumn = null;
			if(headType.equals(HeadType.FOS)) {
				groupByColumn = "fos_id";
			}else if(headType.equals(HeadType.TSM)) {
				groupByColumn = "tsm_id";
			}else if(headType.equals(HeadType.RM)) {
				groupByColumn = "rm_id";
			}

			// Grouping here is by demand_user_id, and HAVING applies the threshold per user, so a
			// threshold of 1 or less keeps every user with a trip.
			String queryString = "SELECT "
					+ "    result1.%s, COUNT(result1.demand_id), SUM(result1.demand_value)"
					+ " FROM "
					+ "    (SELECT "
					+ "         * "
					+ "    FROM "
					+ "        (SELECT "
					+ "         um.%s, "
					+ "            ct.demand_id, "
					+ "            ct.demand_user_id, "
					+ "            ct.supply_user_id, "
					+ "            ct.demand_value "
					+ "    FROM "
					+ "        user_mapping um "
					+ "    LEFT JOIN completed_trip ct ON um.user_id = ct.demand_user_id "
					+ "    WHERE "
					+ "        um.system = 'DEMAND' "
					+ "            AND um.referred_via in :referredVia "
					+ "            AND um.%s IS NOT NULL "
					+ "            AND ct.completion_time >= :startTime "
					+ "            AND ct.completion_time < :endTime "
					+ "            AND ct.id IS NOT NULL) AS result "
					+ "    GROUP BY result.%s , result.demand_user_id "
					+ " HAVING COUNT(result.demand_id) >= :thresholdValue) AS result1 GROUP BY result1.%s";
			
			queryString = String.format(queryString, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn);
			SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
			query.setParameter("startTime", startTime);
			query.setParameter("endTime", endTime);
			// thresholdValue is bound as a parameter, unlike the inlined column name.
			query.setParameter("thresholdValue", thresholdValue);
			query.setParameterList("referredVia", referredViaList);
			log.info("Query {}", query.getQueryString());
			List<Object[]> result = query.list();
			log.info("Result {}", result == null ? null : result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for(Object[] objects : result) {
					if(objects != null && objects.length > 0) {
						Integer headId = (Integer) objects[0];
						Integer tripsCount = ((BigInteger) objects[1]).intValue();
						Integer value = ((BigDecimal) objects[2]).intValue();
						UniqueTripDto uniqueTripDto = new UniqueTripDto();
						uniqueTripDto.setCount(tripsCount);
						uniqueTripDto.setValue(value);
						resultantMap.put(headId, uniqueTripDto);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap == null ? null : resultantMap.toString());
		return resultantMap;
	}
	
	
	/**
	 * Like the demand-side count, but returns margin: per head, the sum of demand_value minus
	 * supply_value over each distinct demand in [startTime, endTime). The result is stored through
	 * setMargin, and value stays unset.
	 */
	@Transactional
	public Map<Integer, UniqueTripDto> headIdToMarginMap(Long startTime, Long endTime, List<String> referredViaList, HeadType headType) {
		Map<Integer, UniqueTripDto> resultantMap = new HashMap<>();
		log.info("Inside headIdToUniqueTripsCountMap");
		log.info("startTime {} endTime {} headType {}", startTime, endTime, headType);
		if(headType != null) {
			String groupByColumn = null;
			if(headType.equals(HeadType.FOS)) {
				groupByColumn = "fos_id";
			}else if(headType.equals(HeadType.TSM)) {
				groupByColumn = "tsm_id";
			}else if(headType.equals(HeadType.RM)) {
				groupByColumn = "rm_id";
			}

			// A demand with demand_value 500 and supply_value 420 adds 80. If either is NULL the
			// difference is NULL, and SUM skips it.
			String queryString = "SELECT "
					+ "    result1.%s, COUNT(result1.demand_id), SUM(result1.demand_value - result1.supply_value)"
					+ " FROM "
					+ "    (SELECT "
					+ "         * "
					+ "    FROM "
					+ "        (SELECT "
					+ "         um.%s, "
					+ "            ct.demand_id, "
					+ "            ct.demand_user_id, "
					+ "            ct.supply_user_id, "
					+ "            ct.demand_value, "
					+ "            ct.supply_value "
					+ "    FROM "
					+ "        user_mapping um "
					+ "    LEFT JOIN completed_trip ct ON um.user_id = ct.demand_user_id "
					+ "    WHERE "
					+ "        um.system = 'DEMAND' "
					+ "            AND um.referred_via in :referredVia "
					+ "            AND um.%s IS NOT NULL "
					+ "            AND ct.completion_time >= :startTime "
					+ "            AND ct.completion_time < :endTime "
					+ "            AND ct.id IS NOT NULL) AS result "
					+ "    GROUP BY result.%s , result.demand_id) AS result1 GROUP BY result1.%s";
			
			queryString = String.format(queryString, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn, groupByColumn);
			SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
			query.setParameter("startTime", startTime);
			query.setParameter("endTime", endTime);
			query.setParameterList("referredVia", referredViaList);
			log.info("Query {}", query.getQueryString());
			List<Object[]> result = query.list();
			log.info("Result {}", result == null ? null : result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for(Object[] objects : result) {
					if(objects != null && objects.length > 0) {
						Integer headId = (Integer) objects[0];
						Integer tripsCount = ((BigInteger) objects[1]).intValue();
						// Negative margins survive, and intValue truncates toward zero, so -12.6
						// becomes -12.
						Integer margin = ((BigDecimal) objects[2]).intValue();
						UniqueTripDto uniqueTripDto = new UniqueTripDto();
						uniqueTripDto.setCount(tripsCount);
						uniqueTripDto.setMargin(margin);
						resultantMap.put(headId, uniqueTripDto);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap == null ? null : resultantMap.toString());
		return resultantMap;
	}
	
}
