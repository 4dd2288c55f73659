/*
 * Reads referral data from vyom_refer tables with native SQL through the entity manager of the
 * replicaEntityManagerFactory unit. getReferAndEarnUserList returns log rows whose referral number
 * is in the given set, with the two columns swapped into ReferAndEarnDto.
 * getUserPhoneNumberToReferCodeMap maps phone numbers to their user_code. Both bind the input as
 * an IN list, skip the query when it is empty, and return an empty collection, never null, when
 * nothing matches.
 */
package com.telrenor.repository.mysql.repo.referAndEarn;

import com.telrenor.repository.mysql.repo.dto.ReferAndEarnDto;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
public class ReferAndEarnCustomMySqlRepository {

    private static final Logger log = LoggerFactory.getLogger(ReferAndEarnCustomMySqlRepository.class);

    @PersistenceContext(unitName = "replicaEntityManagerFactory")
    private EntityManager entityManager;

    /**
     * Yields one DTO per matching log row, so a referral number that appears in several rows gives
     * several DTOs, in the order the database returns them.
     */
    @Transactional
    public List<ReferAndEarnDto> getReferAndEarnUserList(Set<String> userPhoneNumberSet) {

        List<String> userPhoneNumberList = new ArrayList<>();
        userPhoneNumberList.addAll(userPhoneNumberSet);
        List<ReferAndEarnDto> referAndEarnDtoList = new ArrayList<>();

        log.info("Inside getReferAndEarnUserList criteria builder !!");
        log.info("Criteria Query {} {}", userPhoneNumberList == null ? null : userPhoneNumberList.toString());

        // An empty set skips the query entirely and the method returns an empty list without
        // touching the database.
        if (!CollectionUtils.isEmpty(userPhoneNumberSet)) {
            String queryString =
                    "Select l.user_phone_number, l.referral_phone_number from vyom_refer.log l where l.referral_phone_number IN " +
                            ":userPhoneNumberList";
            // Unwraps the Hibernate Session to use SQLQuery, whose setParameterList expands the
            // list into one bind value per element of the IN clause.
            SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
            query.setParameterList("userPhoneNumberList", userPhoneNumberList);
            log.info("Query {}", query.getQueryString());
            // Each row is an Object[] in select order: index 0 is user_phone_number, index 1 is
            // referral_phone_number.
            List<Object[]> result = query.list();
            log.info("Result {}", result == null ? null : result.size());
            if (!CollectionUtils.isEmpty(result)) {
                for (Object[] objects : result) {
                    if (objects != null && objects.length > 0) {
                        ReferAndEarnDto referAndEarnDto = new ReferAndEarnDto();
                        String userPhoneNumber = objects[0].toString();
                        String referralPhoneNumber = objects[1].toString();
                        // The columns are swapped here, so the DTO's userPhoneNumber is always the
                        // row's referral number, which the WHERE clause matches against the
                        // requested numbers.
                        referAndEarnDto.setUserPhoneNumber(referralPhoneNumber);
                        referAndEarnDto.setReferralPhoneNumber(userPhoneNumber);
                        referAndEarnDtoList.add(referAndEarnDto);
                    }
                }
            }
        }

        log.info("Resultant List {}", referAndEarnDtoList.toString());

        return referAndEarnDtoList;
    }

    /**
     * Numbers with no user row are absent from the map, and if several rows share a phone number
     * the last one read overwrites the earlier code.
     */
    @Transactional
    public Map<String, String> getUserPhoneNumberToReferCodeMap(Set<String> userPhoneNumberSet) {

        List<BigInteger> userPhoneNumberList = new ArrayList<>();
        for (String phoneNumber : userPhoneNumberSet) {
            // Each number must parse as an integer after trimming, or NumberFormatException aborts
            // the method; for example " 123 " is bound as 123.
            userPhoneNumberList.add(new BigInteger(phoneNumber.trim()));
        }
        Map<String, String> resultantMap = new HashMap<>();

        log.info("Inside getUserPhoneNumberToReferCodeMap criteria builder !!");
        log.info("Criteria Query {} {}", userPhoneNumberList == null ? null : userPhoneNumberList.toString());

        if (!CollectionUtils.isEmpty(userPhoneNumberList)) {
            String queryString =
                    "Select u.phone_number, u.user_code from vyom_refer.user u where u.phone_number IN " +
                            ":userPhoneNumberList";
            SQLQuery query = entityManager.unwrap(Session.class).createSQLQuery(queryString);
            query.setParameterList("userPhoneNumberList", userPhoneNumberList);
            log.info("Query {}", query.getQueryString());
            List<Object[]> result = query.list();
            log.info("Result {}", result == null ? null : result.size());
            if (!CollectionUtils.isEmpty(result)) {
                for (Object[] objects : result) {
                    if (objects != null && objects.length > 0) {
                        // Keys come from the database value's string form rather than the caller's
                        // original strings, trimmed so they compare without stray spaces.
                        String userPhoneNumber = objects[0].toString().trim();
                        String referralCode = objects[1].toString().trim();
                        resultantMap.put(userPhoneNumber, referralCode);
                    }
                }
            }
        }

        log.info("Resultant resultantMap {}", resultantMap == null ? null : resultantMap.toString());

        return resultantMap;
    }
}
