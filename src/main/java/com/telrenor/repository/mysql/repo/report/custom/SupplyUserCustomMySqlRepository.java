/*
 * Runs native SQL report queries that left-join user_mapping to supply_user_trip_detail for system
 * SUPPLY, and folds each result into a map from a head id (tsm_id, rm_id or fos_id) to an int
 * count or sum. Every public method follows the same steps: check its inputs and return an empty
 * map if they fail, pick column names from enum constants, format those names into the SQL, bind
 * values as named parameters, run the query, and cast each row into the map. The methods share
 * only the injected EntityManager and the logger, and each call builds a new map, so calls can
 * come in any order.
 */
package com.telrenor.repository.mysql.repo.report.custom;

import com.telrenor.repository.mysql.repo.report.enums.HeadType;
import com.telrenor.repository.mysql.repo.report.enums.SupplyColumnEnum;
import com.telrenor.repository.mysql.repo.report.enums.SupplyLoadType;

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

/**
 * Same query shape as the demand repository, but over supply_user_trip_detail with system SUPPLY.
 */
@Repository
public class SupplyUserCustomMySqlRepository{

	/**
	 * Logs each query's SQL, its row count and the final map at info level.
	 */
	private static final Logger log = LoggerFactory.getLogger(SupplyUserCustomMySqlRepository.class);

	@PersistenceContext(unitName="entityManagerFactory")
    private EntityManager entityManager;

	/**
	 * Counts, for each head, the users whose first trip completion time falls in [startTime,
	 * endTime) and whose referred_via is in the list. The range is half-open, so adjacent windows
	 * such as [1000, 2000) and [2000, 3000) never count the same user twice. The WHERE clause
	 * filters on sutd columns, so users with no trip-detail row drop out, and the counted column
	 * is never NULL in the rows that remain.
	 */
	@Transactional
	public Map<Integer, Integer> headIdToFirstTripCompletionCountMap(Long startTime, Long endTime, List<String> referredViaList, HeadType headType) {
		Map<Integer, Integer> resultantMap = new HashMap<>();
		// Guards against an empty referred_via list, which would give an invalid empty IN list. A
		// null headType also returns an empty map.
		if(!CollectionUtils.isEmpty(referredViaList) && headType!=null) {
			// Only these three fixed literals can reach the SQL through String.format, so a
			// caller's input never becomes part of a column name.
			String groupByColumn = null;
			if(headType.equals(HeadType.TSM)) groupByColumn = "tsm_id";
			else if(headType.equals(HeadType.RM)) groupByColumn = "rm_id";
			else if(headType.equals(HeadType.FOS)) groupByColumn = "fos_id";

			String queryString = "SELECT um.%s, count(sutd.first_trip_completion_time) FROM user_mapping um "
					+ "LEFT JOIN supply_user_trip_detail sutd ON um.user_id = sutd.user_id "
					+ "WHERE um.system = :system "
					+ "AND sutd.first_trip_completion_time >= :startTime "
					+ "AND sutd.first_trip_completion_time < :endTime "
					+ "AND um.referred_via in :referred_via "
					+ "AND um.%s is not null "
					+ "group by um.%s;";
			// Three placeholders take the group column three times: in the select list, in the
			// not-null filter and in GROUP BY. For example, FOS gives "SELECT um.fos_id ... AND
			// um.fos_id is not null group by um.fos_id;".
			queryString = String.format(queryString, groupByColumn, groupByColumn, groupByColumn);
			SQLQuery query = entityManager.unwrap( Session.class ).createSQLQuery(queryString);
			// This binding keeps only mapping rows whose system is SUPPLY, so rows for other
			// systems in user_mapping are left out.
			query.setParameter("system","SUPPLY");
			query.setParameter("startTime",startTime);
			query.setParameter("endTime",endTime);
			query.setParameterList("referred_via",referredViaList);
			log.info("Query {}",query.getQueryString());
		
			@SuppressWarnings("unchecked")
			List<Object[]> result = query.list();
			log.info("Result {}",result==null?null:result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for (Object[] objects : result) {
					if(objects!=null && objects.length >0 ) {
						// The cast assumes the driver returns the head column as Integer, and a
						// different type throws ClassCastException. The not-null filter means the
						// key is never null here.
						Integer headId = (Integer) objects[0];
						// The COUNT arrives as BigInteger, and the map key is the head id.
						Integer tripsCount = ((BigInteger)objects[1]).intValue();
						resultantMap.put(headId, tripsCount);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}

	/**
	 * Sums the fulfilled-load column for the chosen window (TODAY, MTD or YTD) per head, over
	 * users whose referred_via is in the list. A null window, a null head type or an empty list
	 * gives an empty map without running any query.
	 */
	@Transactional
	public Map<Integer, Integer> getHeadIdToLoadsFulfilledCount(SupplyColumnEnum supplyColumnEnum, List<String> referredViaList, HeadType headType){
		Map<Integer, Integer> resultantMap = new HashMap<>();
		if(!CollectionUtils.isEmpty(referredViaList) && supplyColumnEnum!=null && headType!=null) {

			// Each window maps to its own column, for example YTD to loads_fulfilled_ytd, which is
			// then placed in the SUM.
			String supplySummationColumn = null;
			if(supplyColumnEnum.equals(SupplyColumnEnum.TODAY)) supplySummationColumn = "loads_fulfilled_today";
			else if(supplyColumnEnum.equals(SupplyColumnEnum.MTD)) supplySummationColumn = "loads_fulfilled_mtd";
			else if(supplyColumnEnum.equals(SupplyColumnEnum.YTD)) supplySummationColumn = "loads_fulfilled_ytd";

			String groupByColumn = null;
			if(headType.equals(HeadType.TSM)) groupByColumn = "tsm_id";
			else if(headType.equals(HeadType.RM)) groupByColumn = "rm_id";
			else if(headType.equals(HeadType.FOS)) groupByColumn = "fos_id";

			// Nothing filters on sutd here, so mapping rows without a trip-detail row stay in the
			// join. They add NULL to the sum, and SUM ignores it.
			String queryString = "SELECT um.%s, sum(sutd.%s) FROM user_mapping um "
					+ "LEFT JOIN supply_user_trip_detail sutd ON um.user_id = sutd.user_id "
					+ "WHERE um.system = :system "
					+ "AND um.referred_via in :referredVia "
					+ "AND um.%s is not null "
					+ "group by um.%s";
			// Placeholder order is group, sum, group, group. For example, MTD with RM gives
			// "sum(sutd.loads_fulfilled_mtd)" grouped by um.rm_id.
			queryString = String.format(queryString, groupByColumn, supplySummationColumn, groupByColumn, groupByColumn);
			// Logs the SQL after the column names are formatted in but before any parameter is
			// bound.
			log.info("queryString {}",queryString);
			SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
			query.setParameter("system","SUPPLY");
			// The name must match the :referredVia placeholder in this query. The first method
			// uses referred_via, so the two spellings cannot be swapped between queries.
			query.setParameterList("referredVia",referredViaList);
			log.info("Query {}",query.getQueryString());

			@SuppressWarnings("unchecked")
			List<Object[]> result = query.list();
			log.info("Result {}",result==null?null:result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for (Object[] objects : result) {
					if(objects!=null && objects.length >0 ) {
						Integer headId = (Integer) objects[0];
						// The SUM is read as BigDecimal, and intValue truncates any fraction. It is NULL, taken
						// as 0, when none of the head's users has a trip-detail row.
						Integer tripsCount = objects[1] == null ? 0 : ((BigDecimal)objects[1]).intValue();
						resultantMap.put(headId, tripsCount);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}

	/**
	 * Has the same guards, join and grouping as the loads-fulfilled sum, but sums the value_*
	 * column for the window. A head whose users have no trip-detail row still appears, with 0.
	 */
	@Transactional
	public Map<Integer, Integer> getHeadIdToLoadsValue(SupplyColumnEnum supplyColumnEnum, List<String> referredViaList, HeadType headType){
		Map<Integer, Integer> resultantMap = new HashMap<>();
		if(!CollectionUtils.isEmpty(referredViaList) && supplyColumnEnum!=null && headType!=null) {

			// For example, TODAY sums value_today and MTD sums value_mtd.
			String supplySummationColumn = null;
			if(supplyColumnEnum.equals(SupplyColumnEnum.TODAY)) supplySummationColumn = "value_today";
			else if(supplyColumnEnum.equals(SupplyColumnEnum.MTD)) supplySummationColumn = "value_mtd";
			else if(supplyColumnEnum.equals(SupplyColumnEnum.YTD)) supplySummationColumn = "value_ytd";

			String groupByColumn = null;
			if(headType.equals(HeadType.TSM)) groupByColumn = "tsm_id";
			else if(headType.equals(HeadType.RM)) groupByColumn = "rm_id";
			else if(headType.equals(HeadType.FOS)) groupByColumn = "fos_id";

			String queryString = "SELECT um.%s, sum(sutd.%s) FROM user_mapping um "
					+ "LEFT JOIN supply_user_trip_detail sutd ON um.user_id = sutd.user_id "
					+ "WHERE um.system = :system "
					+ "AND um.referred_via in :referredVia "
					+ "AND um.%s is not null "
					+ "group by um.%s";
			queryString = String.format(queryString, groupByColumn, supplySummationColumn, groupByColumn, groupByColumn);
			SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
			query.setParameter("system","SUPPLY");
			query.setParameterList("referredVia",referredViaList);
			log.info("Query {}",query.getQueryString());
			@SuppressWarnings("unchecked")
			List<Object[]> result = query.list();
			log.info("Result {}",result==null?null:result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for (Object[] objects : result) {
					if(objects!=null && objects.length >0 ) {
						Integer headId = (Integer) objects[0];
						// A summed value of 1500.75 becomes 1500 here, because intValue drops the
						// fraction.
						Integer tripsCount = objects[1] == null ? 0 : ((BigDecimal)objects[1]).intValue();
						resultantMap.put(headId, tripsCount);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}
	
	/**
	 * Counts, per TSM or RM head, the users whose loads_accepted_today (ACCEPTED) or
	 * loads_fulfilled_today (FULFILLED) is at least thresholdValue. For example, with ACCEPTED and
	 * a threshold of 3, a user with 5 accepted loads today is counted and a user with 2 is not.
	 * The value is a count of users, not a sum of loads.
	 */
	@Transactional
	public Map<Integer, Integer> getTsmIdToLoadsValue(SupplyLoadType supplyLoadType, Integer thresholdValue, HeadType headType) {
		Map<Integer, Integer> resultantMap = new HashMap<>();

		if(supplyLoadType!=null && headType!=null) {

			String supplySummationColumn = null;
			if(supplyLoadType.equals(SupplyLoadType.ACCEPTED)) supplySummationColumn = "loads_accepted_today";
			else if(supplyLoadType.equals(SupplyLoadType.FULFILLED)) supplySummationColumn = "loads_fulfilled_today";

			String groupByColumn = null;
			if(headType.equals(HeadType.TSM)) groupByColumn = "tsm_id";
			else if(headType.equals(HeadType.RM)) groupByColumn = "rm_id";
			// FOS and every other head type except TSM and RM leave the column unset, so those
			// calls return an empty map without running a query.
			if(groupByColumn == null) return resultantMap;

			// There is no not-null filter on the head column, so users without a head can appear
			// under a null key.
			String queryString = "SELECT um.%s, count(sutd.user_id) FROM user_mapping um "
					+ "LEFT JOIN supply_user_trip_detail sutd ON um.user_id = sutd.user_id "
					+ "WHERE um.system = :system "
					+ "AND sutd.%s >= :thresholdValue "
					+ "group by um.%s";
			// Three placeholders take: group column, filter column, group column.
			queryString = String.format(queryString, groupByColumn, supplySummationColumn, groupByColumn);
			SQLQuery query = entityManager.unwrap( Session.class ).createSQLQuery(queryString);
			query.setParameter("system","SUPPLY");
			// The threshold is bound as a parameter, so the comparison is done in SQL against the
			// formatted column.
			query.setParameter("thresholdValue",thresholdValue);
			log.info("Query {}",query.getQueryString());
			
			@SuppressWarnings("unchecked")
			List<Object[]> result = query.list();
			log.info("Result {}",result==null?null:result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for (Object[] objects : result) {
					if(objects!=null && objects.length >0 ) {
						// A user with no head value falls into a NULL group. HashMap accepts a
						// null key, so all such users end up in one entry under null.
						Integer headId = (Integer) objects[0];
						// The COUNT arrives as BigInteger, so changing the aggregate means
						// changing this cast.
						Integer tripsCount = ((BigInteger)objects[1]).intValue();
						resultantMap.put(headId, tripsCount);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}

	/**
	 * Builds the same SQL with the same bindings as getTsmIdToLoadsValue, so both return the same
	 * map for the same arguments. A change to one query does not carry over to the other.
	 */
	@Transactional
	public Map<Integer, Integer> headIdToActiveCountMap(SupplyLoadType supplyLoadType, Integer thresholdValue, HeadType headType) {
		Map<Integer, Integer> resultantMap = new HashMap<>();

		if(supplyLoadType!=null && headType!=null) {

			String supplySummationColumn = null;
			if(supplyLoadType.equals(SupplyLoadType.ACCEPTED)) supplySummationColumn = "loads_accepted_today";
			else if(supplyLoadType.equals(SupplyLoadType.FULFILLED)) supplySummationColumn = "loads_fulfilled_today";

			String groupByColumn = null;
			if(headType.equals(HeadType.TSM)) groupByColumn = "tsm_id";
			else if(headType.equals(HeadType.RM)) groupByColumn = "rm_id";
			// Only TSM and RM name a column; any other head type returns the empty map here.
			if(groupByColumn == null) return resultantMap;

			String queryString = "SELECT um.%s, count(sutd.user_id) FROM user_mapping um "
					+ "LEFT JOIN supply_user_trip_detail sutd ON um.user_id = sutd.user_id "
					+ "WHERE um.system = :system "
					+ "AND sutd.%s >= :thresholdValue "
					+ "group by um.%s";
			// Three placeholders take the group column, then the filter column, then the group
			// column again. For example, FULFILLED with RM filters on sutd.loads_fulfilled_today
			// and groups by um.rm_id.
			queryString = String.format(queryString, groupByColumn, supplySummationColumn, groupByColumn);
			SQLQuery query = entityManager.unwrap( Session.class ).createSQLQuery(queryString);
			query.setParameter("system","SUPPLY");
			query.setParameter("thresholdValue",thresholdValue);
			log.info("Query {}",query.getQueryString());
			
			@SuppressWarnings("unchecked")
			List<Object[]> result = query.list();
			log.info("Result {}",result==null?null:result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for (Object[] objects : result) {
					if(objects!=null && objects.length >0 ) {
						Integer headId = (Integer) objects[0];
						// Each group exists only because at least one joined row passed the
						// threshold filter, so every count in the map is at least 1.
						Integer tripsCount = ((BigInteger)objects[1]).intValue();
						resultantMap.put(headId, tripsCount);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}

	/**
	 * Counts, per TSM or RM head, the users whose trips_last_n_days is at least thresholdValue.
	 * The length of the window comes from the stored column and is not passed in; the argument
	 * only sets the minimum trip count.
	 */
	@Transactional
	public Map<Integer, Integer> getSuperActiveUserMap(Integer thresholdValue, HeadType headType) {
		Map<Integer, Integer> resultantMap = new HashMap<>();

		String columnForGroupBy = null;
		if(headType!=null) {
			if(headType.equals(HeadType.TSM)) columnForGroupBy = "tsm_id";
			else if(headType.equals(HeadType.RM)) columnForGroupBy = "rm_id";
		}
		// FOS has no query here, and a null head type names no column: both give an empty map.
		if(columnForGroupBy == null) return resultantMap;
		// Because the WHERE clause filters on sutd, users without a trip-detail row are not
		// counted.
		String queryString = "SELECT um.%s, count(sutd.user_id) FROM user_mapping um LEFT JOIN supply_user_trip_detail sutd ON um.user_id = sutd.user_id WHERE um.system = :system AND sutd.trips_last_n_days >= :thresholdValue group by um.%s";
		// Both placeholders take the group column, once for the select list and once for GROUP BY.
		queryString = String.format(queryString, columnForGroupBy, columnForGroupBy);
		SQLQuery query = entityManager.unwrap( Session.class ).createSQLQuery(queryString);
		query.setParameter("system","SUPPLY");
		// A null threshold is bound as SQL NULL, and a comparison with NULL matches no row, so the
		// map comes back empty.
		query.setParameter("thresholdValue",thresholdValue);
		log.info("Query {}",query.getQueryString());

		@SuppressWarnings("unchecked")
		List<Object[]> result = query.list();
		log.info("Result {}",result==null?null:result.size());
		if(!CollectionUtils.isEmpty(result)) {
			for (Object[] objects : result) {
				if(objects!=null && objects.length >0 ) {
					// This query has no not-null filter on the head column, so users without a
					// head can appear here under a single null key.
					Integer headId = (Integer) objects[0];
					Integer tripsCount = ((BigInteger)objects[1]).intValue();
					resultantMap.put(headId, tripsCount);
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}
}
