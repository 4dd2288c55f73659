/*
 * Checks the custom queries that read the replica datasource. Before each test, the fixture
 * empties and refills the user, price, demand, payment, trucker, finance and vyom_refer tables
 * through a JdbcTemplate on the replica. Each test then checks how the queries filter by time
 * window and id list, trim text, handle NULLs and build maps keyed by user, demand or phone
 * number.
 */
package com.telrenor.data;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;
import static org.assertj.core.groups.Tuple.tuple;

import com.telrenor.repository.mysql.entity.CompletedTrip;
import com.telrenor.repository.mysql.repo.demand.DemandCustomMySqlRepository;
import com.telrenor.repository.mysql.repo.dto.DemandUserDumpDto;
import com.telrenor.repository.mysql.repo.dto.ReferAndEarnDto;
import com.telrenor.repository.mysql.repo.dto.TripCompletionDto;
import com.telrenor.repository.mysql.repo.dto.UserDto;
import com.telrenor.repository.mysql.repo.referAndEarn.ReferAndEarnCustomMySqlRepository;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class ReplicaRepositoriesTest extends DataLayerTest {

    @Autowired private DemandCustomMySqlRepository demands;
    @Autowired private ReferAndEarnCustomMySqlRepository referAndEarn;

    @BeforeEach
    void fixture() {
        JdbcTemplate replica = replica();
        // The two vyom_refer tables live in another schema and are reached by qualified name over
        // the same replica connection.
        clear(replica, "user", "price", "demand", "payment_info", "trucker_info", "user_financial_detail",
                "vyom_refer.log", "vyom_refer.user");
        // One user's phone number has surrounding spaces, and user 2 has no position, rating, app
        // version or finance row. This exposes the queries' trimming and NULL handling.
        replica.update("INSERT INTO user (id, name, phone_number, latitude, longitude, rating, app_version, created_date)"
                + " VALUES (1, 'Asha', ' 9800000001 ', 18.520000, 73.850000, 4.5, 110, 1000),"
                + " (2, 'Ravi', '9800000002', NULL, NULL, NULL, NULL, 2000), (3, 'Kiran', '9800000003', 19.1, 72.9, 3.0, 90, 3000)");
        replica.update("INSERT INTO price (id, vyom_rate) VALUES (1, 1500), (2, NULL)");
        // Demand 101 uses price 2, whose rate is NULL, and demand 103 has no price at all.
        replica.update("INSERT INTO demand (id, user_id, price_id, demand_status_id, created_date, last_updated_date)"
                + " VALUES (100, 1, 1, 10, 1500, 1500), (101, 1, 2, 20, 1800, 1800), (102, 2, 1, 30, 2000, NULL),"
                + " (103, 2, NULL, 10, 999, 999)");
        // Payment times are 5000 for demand 100, 4000 for 101, 3000 for 103, and 3500 for 102,
        // which also has a different payment status.
        replica.update("INSERT INTO payment_info (demand_id, payment_status_id, last_updated_date)"
                + " VALUES (100, 50, 5000), (101, 50, 4000), (102, 40, 3500), (103, 50, 3000)");
        replica.update("INSERT INTO trucker_info (demand_id, supplier_id) VALUES (100, 5), (101, 6)");
        replica.update("INSERT INTO user_financial_detail (user_id, profile_name, phone_number, is_active)"
                + " VALUES (1, ' Asha Finance ', '9800000009', 1), (1, 'Old', '9800000008', 0)");
        replica.update("INSERT INTO vyom_refer.log (user_phone_number, referral_phone_number)"
                + " VALUES ('9700000001', '9800000001'), ('9700000002', '9800000001'), ('9700000003', '9800000002')");
        replica.update("INSERT INTO vyom_refer.user (phone_number, user_code) VALUES (9800000001, 'ASHA10'), (9800000002, 'RAVI20')");
    }

    @Test
    void usersCreatedInAWindowAndById() {
        // The window 1000 to 2000 includes both ends: users created at 1000 and 2000 come back and
        // the one created at 3000 does not. The phone number is trimmed and the system is set to
        // DEMAND.
        assertThat(demands.getUserCreated(1000L, 2000L))
                .extracting(UserDto::getId, UserDto::getPhoneNumber, UserDto::getLatitude, UserDto::getCreatedDate, UserDto::getSystem)
                .containsExactlyInAnyOrder(tuple(1, "9800000001", 18.52, 1000L, "DEMAND"), tuple(2, "9800000002", null, 2000L, "DEMAND"));
        assertThat(demands.getUserFromIdList(Arrays.asList(2, 3, 9))).extracting(UserDto::getName)
                .containsExactlyInAnyOrder("Ravi", "Kiran");
        // An empty id list returns an empty result, not an error.
        assertThat(demands.getUserFromIdList(Collections.emptyList())).isEmpty();
    }

    @Test
    void demandRatesAndLoadsPosted() {
        // Only demand 100 gets an entry. Demand 101's rate is NULL, demand 103 has no price and
        // demand 555 does not exist, so demands without a rate are left out of the map.
        assertThat(demands.getDemandIdToVyomRateMap(Arrays.asList(BigInteger.valueOf(100), BigInteger.valueOf(101),
                BigInteger.valueOf(103), BigInteger.valueOf(555)))).containsOnly(entry(BigInteger.valueOf(100), 1500));
        // The test expects 1 for user 1 and 0 for user 2, so a requested user with no counted
        // demand still gets a zero entry.
        assertThat(demands.getUserIdToLoadsPostedTodayCountMap(1500L, 2000L, Arrays.asList(1, 2)))
                .containsOnly(entry(1, 1), entry(2, 0));
    }

    @Test
    void completedTrips() {
        // For the first completed trip per user, user 1 gets demand 101, completed at 4000, rather
        // than demand 100 at 5000. User 2 gets demand 103, whose 3000 is the earliest of its
        // payment times.
        Map<Integer, TripCompletionDto> firstTrips = demands.getFirstTripCompletionMap(Arrays.asList(1, 2));
        assertThat(firstTrips).containsOnlyKeys(1, 2);
        assertThat(firstTrips.get(1)).extracting(TripCompletionDto::getDemandId, TripCompletionDto::getTripCompletionDate)
                .containsExactly(BigInteger.valueOf(101), 4000L);
        assertThat(firstTrips.get(2).getDemandId()).isEqualTo(BigInteger.valueOf(103));

        // The window 3500 to 6000 returns demands 100 and 101 with their supplier ids from
        // trucker_info, while 102 and 103 are not returned. Demand 101's value is null because its
        // price rate is NULL.
        assertThat(demands.getCompletedTripsWithoutSupplyRate(3500L, 6000L))
                .extracting(CompletedTrip::getDemandId, CompletedTrip::getDemandValue, CompletedTrip::getDemandUserId,
                        CompletedTrip::getSupplyUserId, CompletedTrip::getCompletionTime)
                .containsExactlyInAnyOrder(tuple(BigInteger.valueOf(100), 1500, 1, 5, 5000L),
                        tuple(BigInteger.valueOf(101), null, 1, 6, 4000L));
    }

    @Test
    void financeDumpPerUser() {
        // The map is keyed by user id.
        Map<Integer, DemandUserDumpDto> dump = demands.userPhoneNumberToFinancialUserDtoMap(Arrays.asList(1, 2));

        // Only the active finance row is used, and its profile name comes back trimmed.
        assertThat(dump.get(1)).extracting(DemandUserDumpDto::getFinanceUserName, DemandUserDumpDto::getFinanceUserPhoneNumber,
                DemandUserDumpDto::getLongitude, DemandUserDumpDto::getRating, DemandUserDumpDto::getAppVersion)
                .containsExactly("Asha Finance", "9800000009", 73.85, 4.5, 110);
        // User 2 has no finance row, so the finance name becomes an empty string rather than null,
        // while the missing latitude stays null.
        assertThat(dump.get(2)).extracting(DemandUserDumpDto::getFinanceUserName, DemandUserDumpDto::getLatitude)
                .containsExactly("", null);
    }

    @Test
    void referAndEarn() {
        // Log rows are matched on their referral_phone_number. The DTO puts that queried number in
        // userPhoneNumber and the log's user_phone_number in referralPhoneNumber.
        assertThat(referAndEarn.getReferAndEarnUserList(new HashSet<>(Arrays.asList("9800000001"))))
                .extracting(ReferAndEarnDto::getUserPhoneNumber, ReferAndEarnDto::getReferralPhoneNumber)
                .containsExactlyInAnyOrder(tuple("9800000001", "9700000001"), tuple("9800000001", "9700000002"));
        // An empty set gives an empty list.
        assertThat(referAndEarn.getReferAndEarnUserList(Collections.emptySet())).isEmpty();
        // Input numbers are trimmed before matching, and the map is keyed by the trimmed number. A
        // number with no vyom_refer.user row is left out.
        assertThat(referAndEarn.getUserPhoneNumberToReferCodeMap(new HashSet<>(Arrays.asList(" 9800000001", "9800000003"))))
                .containsOnly(entry("9800000001", "ASHA10"));
    }
}
