/*
 * Reads users, demands, prices and payments from the vyom_demand schema with native SQL on the
 * Hibernate session behind a replica-bound EntityManager, and turns the raw Object[] rows into
 * DTOs, entities or id-keyed maps. The public methods share no state beyond the injected
 * EntityManager and can be called in any order. Each one builds a query string, binds named
 * parameters, lists the rows, casts every column by its position to the Java type the driver hands
 * back, and logs the query and the result. Methods that take an id list return an empty collection
 * without querying when that list is null or empty.
 */
package com.telrenor.repository.mysql.repo.demand;

import com.telrenor.repository.mysql.entity.CompletedTrip;
import com.telrenor.repository.mysql.repo.dto.DemandUserDumpDto;
import com.telrenor.repository.mysql.repo.dto.TripCompletionDto;
import com.telrenor.repository.mysql.repo.dto.UserDto;

import java.math.BigDecimal;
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

@Repository
public class DemandCustomMySqlRepository {

  private static final Logger log = LoggerFactory.getLogger(DemandCustomMySqlRepository.class);


  /**
   * Bound to the persistence unit named replicaEntityManagerFactory, so every query in this class
   * runs through that unit's connection.
   */
  @PersistenceContext(unitName = "replicaEntityManagerFactory")
  private EntityManager entityManager;

  /**
   * get users created between the given times
   *
   * @param startCreatedDate created date
   * @param endCreatedDate created date
   * @return list of User Dto
   */
  @Transactional
  public List<UserDto> getUserCreated(Long startCreatedDate, Long endCreatedDate) {

    List<UserDto> userDtoList = new ArrayList<>();

    log.info("Inside getUserCreated criteria builder !!");
    // Both bounds are unboxed by setLong below, so a null start or end throws NullPointerException
    // before any query runs.
    log.info("Criteria Query {} {}", startCreatedDate, endCreatedDate);

    // Both bounds are inclusive, so start 1000 and end 2000 match rows with created_date 1000 and
    // rows with created_date 2000.
    String queryString = "Select u.id, u.name, u.phone_number, u.latitude, u.longitude, "
        + "u.created_date from vyom_demand.user u where u.created_date >= :startCreatedDate and "
        + "u.created_date <= :endCreatedDate";
    // Unwrapping to the Hibernate Session gives a native SQLQuery, whose list() returns one
    // Object[] per row in SELECT column order.
    SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
    query.setLong("startCreatedDate", startCreatedDate);
    query.setLong("endCreatedDate", endCreatedDate);

    log.info("Query {}", query.getQueryString());

    List<Object[]> result = query.list();
    log.info("Result {}", (result == null) ? null : result.size());

    // A null or empty result skips the loop, and the method returns an empty list.
    if (!CollectionUtils.isEmpty(result)) {
      String system = "DEMAND";
      for (Object[] objects : result) {
        // Rows that are null or have no columns are skipped instead of being mapped.
        if (objects != null && objects.length > 0) {
          UserDto userDto = new UserDto();
          Integer userId = (Integer) objects[0];
          String name = (String) objects[1];
          String phoneNumber = (String) objects[2];
          // Latitude and longitude come back as BigDecimal and are converted to Double, while a
          // SQL NULL stays null.
          Double latitude = objects[3] == null ? null : ((BigDecimal) objects[3]).doubleValue();
          Double longitude = objects[4] == null ? null : ((BigDecimal) objects[4]).doubleValue();
          // created_date is cast without a null check, so every matched user needs a non-null
          // created_date.
          Long createdDate = ((BigInteger) objects[5]).longValue();

          userDto.setId(userId);
          userDto.setName(name);
          // The phone number is trimmed of surrounding whitespace, which requires phone_number to
          // be non-null for every row.
          userDto.setPhoneNumber(phoneNumber.trim());
          userDto.setLatitude(latitude);
          userDto.setLongitude(longitude);
          // Every DTO built here is tagged with the system value "DEMAND".
          userDto.setSystem(system);
          userDto.setCreatedDate(createdDate);

          userDtoList.add(userDto);
        }
      }
    }

    log.info("Resultant List {}", userDtoList.toString());
    return userDtoList;
  }

  /**
   * map of demand id to vyom rate
   *
   * @param demandIdList list of demand id
   * @return Map of demand id to vyom rate
   */
  @Transactional
  public Map<BigInteger, Integer> getDemandIdToVyomRateMap(List<BigInteger> demandIdList) {

    Map<BigInteger, Integer> resultantMap = new HashMap<>();

    log.info("Inside getDemandIdToVyomRateMap criteria builder !!");
    log.info("Criteria Query {}", demandIdList == null ? null : demandIdList.toString());

    // The database is not touched for a null or empty id list, because an empty IN clause has
    // nothing to bind.
    if (!CollectionUtils.isEmpty(demandIdList)) {

      // The left join keeps demands that have no price, but their null vyom_rate is dropped below.
      // For ids [5, 6] where only 5 has a price, the map holds only key 5.
      String queryString = "select d.id, p.vyom_rate from vyom_demand.demand d left "
          + "join vyom_demand.price p on d.price_id = p.id where d.id in :demandIdList";
      SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);

      // setParameterList expands the list into one bind placeholder per element inside the IN
      // clause.
      query.setParameterList("demandIdList", demandIdList);

      log.info("Query {}", query.getQueryString());

      List<Object[]> result = query.list();
      log.info("Result {}", (result == null) ? null : result.size());

      if (!CollectionUtils.isEmpty(result)) {
        for (Object[] objects : result) {
          if (objects != null && objects.length > 0) {
            // Keys are BigInteger, so callers must look them up with BigInteger values; a Long key
            // of equal value would not match.
            BigInteger demandId = (BigInteger) objects[0];
            Integer vyomRate = (Integer) objects[1];
            if (demandId != null && vyomRate != null) {
              resultantMap.put(demandId, vyomRate);
            }
          }
        }
      }
    }
    log.info("Resultant List {}", resultantMap == null ? null : resultantMap.toString());

    return resultantMap;
  }

  /**
   * map of user id to loads posted (Aggregate by count) with created date in period
   * start time and end time
   *
   * @param startTimestamp start time
   * @param currentTimestamp current time
   * @param demandUserIdList list of user ids
   * @return map of user id to loads posted today .
   */
  @Transactional
  public Map<Integer, Integer> getUserIdToLoadsPostedTodayCountMap(Long startTimestamp,
      Long currentTimestamp, List<Integer> demandUserIdList) {

    Map<Integer, Integer> resultantMap = new HashMap<>();

    log.info("Inside getUserIdToLoadsPostedTodayCountMap criteria builder !!");
    log.info("Criteria startDateTime {} endDateTime {}", startTimestamp, currentTimestamp);

    if (!CollectionUtils.isEmpty(demandUserIdList)) {
      // The window is exclusive at the start and inclusive at the end. COUNT over
      // last_updated_date counts only demands where that column is non-null. Users with no demand
      // in the window are absent from the map rather than mapped to zero.
      String queryString =
          "SELECT d.user_id, COUNT(d.last_updated_date) FROM vyom_demand.demand d"
              + " WHERE d.user_id IN :demandUserIdList AND d.created_date > :startDateTime"
              + " AND d.created_date <= :endDateTime GROUP BY d.user_id";
      SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
      query.setParameterList("demandUserIdList", demandUserIdList);
      // setLong unboxes both timestamps, so neither may be null.
      query.setLong("startDateTime", startTimestamp);
      query.setLong("endDateTime", currentTimestamp);

      log.info("Query {}", query.getQueryString());

      List<Object[]> result = query.list();
      log.info("Result {}", (result == null) ? null : result.size());

      if (!CollectionUtils.isEmpty(result)) {
        for (Object[] objects : result) {
          if (objects != null && objects.length > 0) {
            Integer userId = (Integer) objects[0];
            // The driver returns COUNT as BigInteger, which is narrowed to int with intValue.
            Integer tripsCount = ((BigInteger) objects[1]).intValue();
            resultantMap.put(userId, tripsCount);
          }
        }
      }
    }
    log.info("Resultant Map {}", (resultantMap == null) ? null : resultantMap.toString());

    return resultantMap;
  }


  /**
   * get first trip completion map
   *
   * @param userIdList list of user id
   * @return Map of UserId to first trip completion dto.
   */
  @Transactional
  public Map<Integer, TripCompletionDto> getFirstTripCompletionMap(List<Integer> userIdList) {

    Map<Integer, TripCompletionDto> resultantMap = new HashMap<>();

    log.info("Inside getFirstTripCompletionMap criteria builder !!");
    log.info("Criteria Query {}", userIdList == null ? null : userIdList.toString());

    // Returns early with an empty map so the query below never gets an empty IN list.
    if (CollectionUtils.isEmpty(userIdList)) {
      return resultantMap;
    }

    // Subquery r1 finds, for each user, the earliest payment last_updated_date among demands with
    // status 10 or 20 whose payment status is 50. Subquery r2 lists every such demand with its
    // payment date. Joining the two on user and that earliest date recovers the demand id. Because
    // the WHERE clause filters on a pi column, demands without a payment_info row drop out despite
    // the left join. For user 7 with payments at 100 (demand 3) and 250 (demand 9), the row is 7,
    // 100, 3.
    String queryString = "SELECT "
        + "     r1.r1uid, "
        + "min(r1pi_last_updated_date), "
        + "r2.r2did "
        + "FROM "
        + "    (SELECT "
        + "         d.user_id AS r1uid, "
        + "            MIN(pi.last_updated_date) AS r1pi_last_updated_date "
        + "    FROM "
        + "        vyom_demand.demand d "
        + "    LEFT JOIN payment_info pi ON pi.demand_id = d.id "
        + "    WHERE "
        + "        (d.demand_status_id = 10 or d.demand_status_id = 20) "
        + "            AND pi.payment_status_id = 50 "
        + "            AND d.user_id in :userIdList "
        + "    GROUP BY d.user_id) AS r1 "
        + "        LEFT JOIN "
        + "    (SELECT "
        + "         d.user_id AS r2uid, "
        + "            d.id AS r2did, "
        + "            pi.last_updated_date AS r2pi_last_updated_date "
        + "    FROM "
        + "        vyom_demand.demand d "
        + "    LEFT JOIN vyom_demand.payment_info pi ON pi.demand_id = d.id "
        + "    WHERE "
        + "        (d.demand_status_id = 10 or d.demand_status_id = 20) "
        + "            AND pi.payment_status_id = 50 "
        + "            AND d.user_id in :userIdList "
        + " ) AS r2 ON (r1.r1uid = r2.r2uid AND "
        + "r1.r1pi_last_updated_date = r2.r2pi_last_updated_date) "
        + "GROUP BY r1.r1uid;";
    SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
    // The one bound list fills both :userIdList occurrences, so r1 and r2 are limited to the same
    // users.
    query.setParameterList("userIdList", userIdList);

    log.info("Query {}", query.getQueryString());

    List<Object[]> result = query.list();
    log.info("Result {}", (result == null) ? null : result.size());

    if (!CollectionUtils.isEmpty(result)) {
      for (Object[] objects : result) {
        if (objects != null && objects.length > 0) {
          Integer userId = (Integer) objects[0];
          // The outer GROUP BY leaves one row per user. When two demands share the earliest date,
          // the query does not fix which demand id appears.
          Long firstTripCompletionDate = ((BigInteger) objects[1]).longValue();
          BigInteger firstTripDemandId = (BigInteger) objects[2];

          TripCompletionDto tripCompletionDto = new TripCompletionDto();

          tripCompletionDto.setTripCompletionDate(firstTripCompletionDate);
          tripCompletionDto.setDemandId(firstTripDemandId);

          resultantMap.put(userId, tripCompletionDto);
        }
      }
    }
    log.info("Resultant Map {}", (resultantMap == null) ? null : resultantMap.toString());

    return resultantMap;
  }

  /**
   * get the user dto details for the given user ids
   *
   * @param userIdList list of user ids
   * @return List of UserDto for the given user ids
   */
  @Transactional
  public List<UserDto> getUserFromIdList(List<Integer> userIdList) {

    List<UserDto> userDtoList = new ArrayList<>();

    log.info("Inside getUserFromIdList criteria builder !!");
    log.info("Criteria Query {}", (userIdList == null) ? null : userIdList.toString());

    if (!CollectionUtils.isEmpty(userIdList)) {

      // Ids with no matching user are simply absent from the result, and the output order follows
      // the database, not the input list.
      String queryString = "Select u.id, u.name, u.phone_number, u.latitude, u.longitude,"
          + " u.created_date from vyom_demand.user u where u.id in :userIdList";
      SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);

      query.setParameterList("userIdList", userIdList);
      log.info("Query {}", query.getQueryString());

      List<Object[]> result = query.list();
      log.info("Result {}", (result == null) ? null : result.size());

      if (!CollectionUtils.isEmpty(result)) {
        // Rows are mapped the same way as in getUserCreated, with the same non-null requirements
        // on phone_number and created_date.
        String system = "DEMAND";
        for (Object[] objects : result) {
          if (objects != null && objects.length > 0) {
            UserDto userDto = new UserDto();
            Integer userId = (Integer) objects[0];
            String name = (String) objects[1];
            String phoneNumber = (String) objects[2];
            Double latitude = objects[3] == null ? null : ((BigDecimal) objects[3]).doubleValue();
            Double longitude = objects[4] == null ? null : ((BigDecimal) objects[4]).doubleValue();
            Long createdDate = ((BigInteger) objects[5]).longValue();

            userDto.setId(userId);
            userDto.setName(name);
            userDto.setPhoneNumber(phoneNumber.trim());
            userDto.setLatitude(latitude);
            userDto.setLongitude(longitude);
            userDto.setSystem(system);
            userDto.setCreatedDate(createdDate);

            userDtoList.add(userDto);
          }
        }
      }
    }
    log.info("Resultant List {}", userDtoList.toString());
    return userDtoList;
  }

  /**
   * Lists paid trips (payment status 50, demand status 10 or 20) whose payment last_updated_date
   * lies in the half-open window [startTime, endTime), so consecutive windows such as [0, 100) and
   * [100, 200) never count a trip twice. The inner joins exclude demands lacking a price or
   * trucker_info row. A demand with several payment_info or trucker_info rows yields one
   * CompletedTrip per combination.
   */
  @Transactional
  public List<CompletedTrip> getCompletedTripsWithoutSupplyRate(Long startTime, Long endTime) {

    List<CompletedTrip> completedTripList = new ArrayList<>();

    String queryString =
        "SELECT "
            + " d.id, "
            + "p.vyom_rate,"
            + " d.user_id,"
            + " ti.supplier_id,"
            + " pi.last_updated_date"
            + " FROM"
            + " vyom_demand.demand d "
            + "JOIN vyom_demand.payment_info pi ON pi.demand_id = d.id JOIN "
            + "vyom_demand.price p ON p.id = d.price_id JOIN "
            + "vyom_demand.trucker_info ti ON ti.demand_id = d.id "
            + "   WHERE pi.payment_status_id = 50 AND "
            + "(d.demand_status_id = 10 or d.demand_status_id = 20) "
            + "AND pi.last_updated_date >= :startTime AND pi.last_updated_date < :endTime";

    SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
    // setParameter with a Long lets Hibernate infer the bind type. A null bound makes the
    // comparison match no row instead of throwing.
    query.setParameter("startTime", startTime);
    query.setParameter("endTime", endTime);

    log.info("Query {}", query.getQueryString());

    List<Object[]> result = query.list();
    log.info("Result {}", (result == null) ? null : result.size());

    if (!CollectionUtils.isEmpty(result)) {
      for (Object[] objects : result) {
        if (objects != null && objects.length > 0) {
          BigInteger demandId = (BigInteger) objects[0];
          // The price's vyom_rate becomes the trip's demand value, and trucker_info.supplier_id
          // becomes its supply user id.
          Integer value = (Integer) objects[1];
          Integer demandUserId = (Integer) objects[2];
          Integer supplyUserId = (Integer) objects[3];
          // The completion time is the payment's last_updated_date, which must be non-null for the
          // cast to succeed.
          Long completionTime = ((BigInteger) objects[4]).longValue();

          CompletedTrip completedTrip = new CompletedTrip();
          completedTrip.setDemandId(demandId);
          completedTrip.setDemandUserId(demandUserId);
          completedTrip.setSupplyUserId(supplyUserId);
          completedTrip.setDemandValue(value);
          completedTrip.setCompletionTime(completionTime);

          completedTripList.add(completedTrip);
        }
      }
    }

    log.info("completedTripList {}", completedTripList == null ? null : completedTripList.toString());

    return completedTripList;
  }

  /**
   * The map is keyed by user id, and the id is not stored on the DTO itself.
   */
  @Transactional
  public Map<Integer, DemandUserDumpDto> userPhoneNumberToFinancialUserDtoMap(
      List<Integer> userIdList) {

    Map<Integer, DemandUserDumpDto> resultantMap = new HashMap<>();

    if (!CollectionUtils.isEmpty(userIdList)) {
      // Putting is_active = 1 in the ON clause rather than in WHERE keeps users with no active
      // financial detail. Their profile name and phone come back null and become empty strings
      // below.
      String queryString =
          "SELECT "
              + "     u.id, ufd.profile_name, ufd.phone_number, u.latitude, u.longitude, "
              + "u.rating, "
              + "u.app_version"
              + " FROM "
              + "    vyom_demand.user u "
              + "        left join "
              + "    vyom_demand.user_financial_detail ufd ON u.id = ufd.user_id "
              + "and "
              + "ufd.is_active = 1 "
              + "WHERE"
              + " u.id IN :userIdList";
      SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
      query.setParameterList("userIdList", userIdList);

      log.info("Query {}", query.getQueryString());

      List<Object[]> result = query.list();
      log.info("Result {}", (result == null) ? null : result.size());

      if (!CollectionUtils.isEmpty(result)) {
        for (Object[] objects : result) {
          if (objects != null && objects.length > 0) {
            Integer userId = (Integer) objects[0];
            // Null name or phone turns into an empty string and non-null values are trimmed, so
            // the DTO never holds null for these two fields.
            String financeUserName = objects[1] == null ? "" : ((String) objects[1]).trim();
            String financeUserPhoneNumber = objects[2] == null ? "" : ((String) objects[2]).trim();
            Double latitude = objects[3] == null ? null : ((BigDecimal) objects[3]).doubleValue();
            Double longitude = objects[4] == null ? null : ((BigDecimal) objects[4]).doubleValue();
            // Rating is a decimal column converted to Double, and null stays null.
            Double rating = objects[5] == null ? null : ((BigDecimal) objects[5]).doubleValue();
            Integer appVersion = (Integer) objects[6];

            DemandUserDumpDto financialUserDto = new DemandUserDumpDto();
            financialUserDto.setFinanceUserName(financeUserName);
            financialUserDto.setFinanceUserPhoneNumber(financeUserPhoneNumber);
            financialUserDto.setLatitude(latitude);
            financialUserDto.setLongitude(longitude);
            financialUserDto.setRating(rating);
            financialUserDto.setAppVersion(appVersion);

            // If a user has more than one active financial-detail row, later rows overwrite
            // earlier ones. The map then keeps whichever row the database returned last.
            resultantMap.put(userId, financialUserDto);
          }
        }
      }
    }

    log.info("resultantMap {}", resultantMap == null ? null : resultantMap.toString());

    return resultantMap;
  }
}
