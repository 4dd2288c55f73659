/*
 * Builds per-head report figures from native MySQL queries that join user_mapping to
 * demand_user_trip_detail for the DEMAND system and group the rows by a head column chosen from
 * HeadType (tsm_id, rm_id or fos_id). Each public method maps its enum inputs to column names and
 * formats them into the SQL text. It binds the remaining values as named parameters, runs the
 * query through the Hibernate Session unwrapped from the shared EntityManager, and folds each row
 * into a map from head id to a count or sum. The methods share only that EntityManager and can be
 * called in any order. Each returns an empty map, never null, when its guarded inputs are null or
 * empty or when no row matches.
 */
package com.telrenor.repository.mysql.repo.report.custom;

import com.telrenor.repository.mysql.repo.report.enums.DemandColumnEnum;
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
public class DemandUserCustomMySqlRepository{

	private static final Logger log = LoggerFactory.getLogger(DemandUserCustomMySqlRepository.class);

	@PersistenceContext(unitName="entityManagerFactory")
    private EntityManager entityManager;

	/**
	 * Sums one demand counter per head. The DemandColumnEnum picks the column that is both summed
	 * and compared with thresholdValue, so only users whose counter reaches the threshold
	 * contribute. For example, TODAY with TSM yields SELECT um.tsm_id,
	 * sum(sutd.loads_posted_today) ... AND sutd.loads_posted_today >= :thresholdValue AND
	 * um.tsm_id is not null group by um.tsm_id.
	 */
	@Transactional
	public Map<Integer, Integer> headIdToLoadsCountMap(DemandColumnEnum demandColumnEnum, Integer thresholdValue, HeadType headType) {
		Map<Integer, Integer> resultantMap = new HashMap<>();
		if(demandColumnEnum!=null && headType!=null) {
			String columnToSummation = null;
			if(demandColumnEnum.equals(DemandColumnEnum.TODAY)) columnToSummation = "loads_posted_today";
			else if(demandColumnEnum.equals(DemandColumnEnum.MTD)) columnToSummation = "loads_posted_current_month";
			else if(demandColumnEnum.equals(DemandColumnEnum.LAST_N_DAYS)) columnToSummation = "trips_last_n_days";
			else if(demandColumnEnum.equals(DemandColumnEnum.YTD)) columnToSummation ="loads_posted_current_year";

			String columnForGroupBy = null;
			if(headType.equals(HeadType.TSM)) columnForGroupBy = "tsm_id";
			else if(headType.equals(HeadType.RM)) columnForGroupBy = "rm_id";
			else if(headType.equals(HeadType.FOS)) columnForGroupBy = "fos_id";
			String queryString = "SELECT um.%s, sum(sutd.%s) FROM user_mapping um LEFT JOIN demand_user_trip_detail sutd ON um.user_id = sutd.user_id WHERE um.system = :system AND sutd.%s >= :thresholdValue AND um.%s is not null group by um.%s";
			// The five arguments fill the placeholders in order: group column, summed column,
			// filtered column, then the group column for the not-null test and for GROUP BY.
			// Column names cannot be bound as parameters, which is why they are formatted in; only
			// values go through setParameter.
			queryString = String.format(queryString, columnForGroupBy, columnToSummation, columnToSummation, columnForGroupBy, columnForGroupBy);
			SQLQuery query = entityManager.unwrap( Session.class ).createSQLQuery(queryString);
			// The system value is fixed, so only user_mapping rows tagged DEMAND take part.
			query.setParameter("system","DEMAND");
			query.setParameter("thresholdValue",thresholdValue);
			log.info("Query {}",query.getQueryString());

			@SuppressWarnings("unchecked")
			List<Object[]> result = query.list();
			log.info("Result {}",result==null?null:result.size());
			// A null or empty result leaves the map empty, and null or zero-length rows are
			// skipped.
			if(!CollectionUtils.isEmpty(result)) {
				for (Object[] objects : result) {
					if(objects!=null && objects.length >0 ) {
						Integer headId = (Integer) objects[0];
						// The cast expects the SUM to arrive as BigDecimal. intValue drops any
						// fraction and keeps only the low 32 bits of larger sums. Because GROUP BY
						// gives one row per head, put never overwrites a key.
						Integer tripsCount = ((BigDecimal)objects[1]).intValue();
						resultantMap.put(headId, tripsCount);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}

	/**
	 * Counts users per head whose selected counter reaches thresholdValue. It uses the same column
	 * choices as headIdToLoadsCountMap, but with COUNT instead of SUM.
	 */
	@Transactional
	public Map<Integer, Integer> headIdToActiveCountMap(DemandColumnEnum demandColumnEnum, Integer thresholdValue, HeadType headType) {
		Map<Integer, Integer> resultantMap = new HashMap<>();
		if(demandColumnEnum!=null && headType!=null) {
			String columnToSummation = null;
			if(demandColumnEnum.equals(DemandColumnEnum.TODAY)) columnToSummation = "loads_posted_today";
			else if(demandColumnEnum.equals(DemandColumnEnum.MTD)) columnToSummation = "loads_posted_current_month";
			else if(demandColumnEnum.equals(DemandColumnEnum.LAST_N_DAYS)) columnToSummation = "trips_last_n_days";
			else if(demandColumnEnum.equals(DemandColumnEnum.YTD)) columnToSummation ="loads_posted_current_year";

			String columnForGroupBy = null;
			if(headType.equals(HeadType.TSM)) columnForGroupBy = "tsm_id";
			else if(headType.equals(HeadType.RM)) columnForGroupBy = "rm_id";
			else if(headType.equals(HeadType.FOS)) columnForGroupBy = "fos_id";
			String queryString = "SELECT um.%s, count(sutd.user_id) FROM user_mapping um LEFT JOIN demand_user_trip_detail sutd ON um.user_id = sutd.user_id WHERE um.system = :system AND sutd.%s >= :thresholdValue AND um.%s is not null group by um.%s";
			// Four placeholders here: group column, filtered column, then the group column twice,
			// for the not-null test and for GROUP BY.
			queryString = String.format(queryString, columnForGroupBy, columnToSummation, columnForGroupBy, columnForGroupBy);
			SQLQuery query = entityManager.unwrap( Session.class ).createSQLQuery(queryString);
			query.setParameter("system","DEMAND");
			query.setParameter("thresholdValue",thresholdValue);
			log.info("Query {}",query.getQueryString());

			@SuppressWarnings("unchecked")
			List<Object[]> result = query.list();
			log.info("Result {}",result==null?null:result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for (Object[] objects : result) {
					if(objects!=null && objects.length >0 ) {
						Integer headId = (Integer) objects[0];
						// COUNT arrives as BigInteger, unlike the BigDecimal sum in
						// headIdToLoadsCountMap. A cast to the other type would throw
						// ClassCastException.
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
	 * Counts users per TSM or RM head whose trips_last_n_days reaches thresholdValue. The counter
	 * column is fixed here rather than chosen by an enum.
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
		// This query has no not-null filter on the head column. Users without a head can therefore
		// form a group whose null id becomes a null key in the HashMap.
		String queryString = "SELECT um.%s, count(sutd.user_id) FROM user_mapping um LEFT JOIN demand_user_trip_detail sutd ON um.user_id = sutd.user_id WHERE um.system = :system AND sutd.trips_last_n_days >= :thresholdValue group by um.%s";
		queryString = String.format(queryString, columnForGroupBy, columnForGroupBy);
		SQLQuery query = entityManager.unwrap( Session.class ).createSQLQuery(queryString);
		query.setParameter("system","DEMAND");
		query.setParameter("thresholdValue",thresholdValue);
		log.info("Query {}",query.getQueryString());

		@SuppressWarnings("unchecked")
		List<Object[]> result = query.list();
		log.info("Result {}",result==null?null:result.size());
		if(!CollectionUtils.isEmpty(result)) {
			for (Object[] objects : result) {
				if(objects!=null && objects.length >0 ) {
					Integer headId = (Integer) objects[0];
					Integer tripsCount = ((BigInteger)objects[1]).intValue();
					resultantMap.put(headId, tripsCount);
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}

	/**
	 * Counts users per head whose first trip completed in the half-open window [startTime,
	 * endTime) and whose referred_via value appears in referredViaList. A null or empty list, or a
	 * null head type, skips the query and returns an empty map.
	 */
	@Transactional
	public Map<Integer, Integer> headIdToVerifiedUserCountMap(Long startTime, Long endTime, List<String> referredViaList, HeadType headType) {
		Map<Integer, Integer> resultantMap = new HashMap<>();
		if(!CollectionUtils.isEmpty(referredViaList) && headType!=null) {
			String groupByColumn = null;
			if(headType.equals(HeadType.TSM)) groupByColumn = "tsm_id";
			else if(headType.equals(HeadType.RM)) groupByColumn = "rm_id";
			else if(headType.equals(HeadType.FOS)) groupByColumn = "fos_id";

			String queryString = "SELECT um.%s, count(sutd.user_id) FROM user_mapping um "
					+ "LEFT JOIN demand_user_trip_detail sutd ON um.user_id = sutd.user_id "
					+ "WHERE um.system = :system "
					+ "AND sutd.first_trip_completion_time >= :startTime "
					+ "AND sutd.first_trip_completion_time < :endTime "
					+ "AND um.referred_via in :referred_via "
					+ "AND um.%s is not null "
					+ "group by um.%s;";
			// Three placeholders, all filled with the head column: the selected column, the
			// not-null test and GROUP BY.
			queryString = String.format(queryString, groupByColumn, groupByColumn, groupByColumn);
			SQLQuery query = entityManager.unwrap( Session.class ).createSQLQuery(queryString);
			query.setParameter("system","DEMAND");
			query.setParameter("startTime",startTime);
			query.setParameter("endTime",endTime);
			// setParameterList expands the list into the IN clause, binding one value per element.
			query.setParameterList("referred_via",referredViaList);
			log.info("Query {}",query.getQueryString());
		
			@SuppressWarnings("unchecked")
			List<Object[]> result = query.list();
			log.info("Result {}",result==null?null:result.size());
			if(!CollectionUtils.isEmpty(result)) {
				for (Object[] objects : result) {
					if(objects!=null && objects.length >0 ) {
						Integer headId = (Integer) objects[0];
						Integer tripsCount = ((BigInteger)objects[1]).intValue();
						resultantMap.put(headId, tripsCount);
					}
				}
			}
		}
		log.info("resultantMap {}", resultantMap==null?null:resultantMap.toString());
		return resultantMap;
	}
}
