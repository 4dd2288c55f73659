/*
 * Finds the phone number of the tsm row closest to a given latitude and longitude. getNearestTsm
 * formats the coordinates into a native SQL query that computes a great-circle distance for every
 * row, sorts ascending and keeps one row. It runs that query through the Hibernate Session
 * unwrapped from the injected EntityManager and returns the phone number of the first non-empty
 * row, or null when there is none.
 */
package com.telrenor.repository.mysql.repo.report.custom;

import java.util.List;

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
public class TsmCustomMySqlRepository {
    private static final Logger log = LoggerFactory.getLogger(TsmCustomMySqlRepository.class);

    @PersistenceContext(unitName = "entityManagerFactory")
    private EntityManager entityManager;

    @Transactional
    public String getNearestTsm(Double latitude, Double longitude) {
        // Stays null when the query returns no rows, so callers get null then.
        String nearestTsmPhoneNumber = null;
        log.info("Inside getNearestTsm criteria builder !!");
        log.info("Criteria Query {} {}", latitude, longitude);
        // Great-circle distance in miles (3959 = earth radius)
        String queryString = "select id, phone_number, ( 3959 * acos( cos( radians(%s) ) * cos( radians( latitude ) ) *"
                + "     cos( radians( longitude ) - radians(%s) ) + sin( radians(%s) ) "
                + "*sin( radians( latitude ) ) ) ) "
                + "AS distance from tsm order by distance limit 1";
        // Latitude fills both the first and third placeholders; for example 12.9, 77.6 yields
        // radians(12.9), radians(77.6), radians(12.9).
        queryString = String.format(queryString, latitude, longitude, latitude);
        SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
        log.info("Query {}", query.getQueryString());

        List<Object[]> result = query.list();
        log.info("Result {}", result == null ? null : result.size());
        if (!CollectionUtils.isEmpty(result)) {
            for (Object[] objects : result) {
                if (objects != null && objects.length > 0) {
                    // Columns arrive in select order (id, phone_number, distance), and the casts
                    // expect the driver to map them to Integer, String and Double.
                    Integer nearestTsmId = (Integer) objects[0];
                    nearestTsmPhoneNumber = (String) objects[1];
                    Double distance = (Double) objects[2];
                    log.info("NearestTsm {} {} {}", nearestTsmId, nearestTsmPhoneNumber, distance);
                    // Only the first usable row is taken
                    break;
                }
            }
        }
        log.info("Resultant tsm {}", nearestTsmPhoneNumber);
        return nearestTsmPhoneNumber;
    }

}
