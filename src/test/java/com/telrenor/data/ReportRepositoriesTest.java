/*
 * Checks the custom report repositories against fixed rows. Each test starts from the same user
 * mappings, trips and trip details, then compares maps keyed by TSM or RM head id with counts and
 * sums traced from those rows. Queries take a time window, a list of referral channels and a
 * HeadType that picks the head column used for grouping. A null or unsupported head type, or an
 * empty channel list, yields an empty map.
 */
package com.telrenor.data;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;

import com.telrenor.repository.mysql.entity.UserMapping;
import com.telrenor.repository.mysql.repo.dto.UniqueTripDto;
import com.telrenor.repository.mysql.repo.report.custom.CompletedTripCustomMySqlRepository;
import com.telrenor.repository.mysql.repo.report.custom.DemandUserCustomMySqlRepository;
import com.telrenor.repository.mysql.repo.report.custom.SupplyUserCustomMySqlRepository;
import com.telrenor.repository.mysql.repo.report.custom.TsmCustomMySqlRepository;
import com.telrenor.repository.mysql.repo.report.custom.UserMappingCustomMySqlRepository;
import com.telrenor.repository.mysql.repo.report.enums.DemandColumnEnum;
import com.telrenor.repository.mysql.repo.report.enums.HeadType;
import com.telrenor.repository.mysql.repo.report.enums.SupplyColumnEnum;
import com.telrenor.repository.mysql.repo.report.enums.SupplyLoadType;
import com.telrenor.repository.mysql.repo.report.enums.UserMappingColumnEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Heads: TSM 10 and 11, RM 20 and 21. Demand users 1, 2 (TSM) and 3 (SELF); supply users 5 (TSM),
 * 6 (FOS) and 7 (RM).
 */
class ReportRepositoriesTest extends DataLayerTest {

    /**
     * Only users whose referred_via is in the list are counted, so under TSM_ONLY demand user 3
     * (SELF) and supply user 6 (FOS) drop out.
     */
    private static final List<String> TSM_ONLY = Collections.singletonList("TSM");
    private static final List<String> TSM_AND_RM = Arrays.asList("TSM", "RM");

    @Autowired private CompletedTripCustomMySqlRepository completedTrips;
    @Autowired private UserMappingCustomMySqlRepository userMappings;
    @Autowired private SupplyUserCustomMySqlRepository supplyUsers;
    @Autowired private DemandUserCustomMySqlRepository demandUsers;
    @Autowired private TsmCustomMySqlRepository tsms;

    @BeforeEach
    void fixture() {
        // Every table is emptied first, tsm included, so each test sees only this fixture plus its
        // own inserts.
        clear(main, "user_mapping", "completed_trip", "demand_user_trip_detail", "supply_user_trip_detail", "tsm");
        // Demand user 2 has an empty name and user 3 a NULL one; users 3 and 7 have no RM head.
        main.update("INSERT INTO user_mapping (system, user_id, name, tsm_id, rm_id, referred_via, created_date,"
                + " verification_date, user_type) VALUES"
                + " ('DEMAND', 1, 'Asha', 10, 20, 'TSM', 150, 160, 'EXTERNAL'),"
                + " ('DEMAND', 2, '', 11, 20, 'TSM', 170, NULL, 'EXTERNAL'),"
                + " ('DEMAND', 3, NULL, 10, NULL, 'SELF', 180, NULL, 'INTERNAL'),"
                + " ('SUPPLY', 5, 'Kiran', 10, 21, 'TSM', 120, 130, 'EXTERNAL'),"
                + " ('SUPPLY', 6, NULL, 11, 21, 'FOS', 600, NULL, 'EXTERNAL'),"
                + " ('SUPPLY', 7, 'Meena', 10, NULL, 'RM', 140, NULL, 'EXTERNAL')");
        // Trip 1003 completes at 999, outside the 100 to 500 window used below. Trip 1004 pairs
        // SELF user 3 with FOS user 6. Neither trip counts under TSM_ONLY.
        main.update("INSERT INTO completed_trip (demand_id, demand_user_id, supply_user_id, demand_value, supply_value,"
                + " completion_time) VALUES (1000, 1, 5, 500, 400, 150), (1001, 2, 5, 300, 250, 160),"
                + " (1002, 1, 6, 200, 150, 170), (1003, 1, 5, 900, 100, 999), (1004, 3, 6, 1000, 10, 150)");
        // User 2 has no detail row and user 3 has a NULL first trip time; both count as having no
        // first trip, as supply users 6 and 7 do.
        main.update("INSERT INTO demand_user_trip_detail (user_id, loads_posted_today, loads_posted_current_month,"
                + " trips_last_n_days, loads_posted_current_year, first_trip_completion_time)"
                + " VALUES (1, 3, 10, 6, 40, 130), (3, 1, 4, 2, 9, NULL)");
        main.update("INSERT INTO supply_user_trip_detail (user_id, first_trip_completion_time, trips_last_n_days,"
                + " loads_accepted_today, loads_fulfilled_today, loads_fulfilled_mtd, value_today, value_mtd)"
                + " VALUES (5, 120, 8, 2, 1, 5, 1000, 5000), (7, NULL, 1, 0, 0, 2, 0, 900)");
    }

    /**
     * This helper takes count, value, margin, while the UniqueTripDto constructor takes value,
     * count, margin; null marks a field the report leaves unset.
     */
    private static UniqueTripDto trips(Integer count, Integer value, Integer margin) {
        return new UniqueTripDto(value, count, margin);
    }

    /**
     * Recursive comparison matches fields one by one, so UniqueTripDto needs no equals.
     */
    private static void assertTrips(Map<Integer, UniqueTripDto> actual, Map<Integer, UniqueTripDto> expected) {
        assertThat(actual).usingRecursiveComparison().isEqualTo(expected);
    }

    @Test
    void completedTripsPerHead() {
        // Head 10 gets trips 1000 and 1001 through supply user 5, and 1002 through demand user 1.
        // Trip 1000 matches on both sides yet counts once, giving 3 trips and 500 + 300 + 200 =
        // 1000 in demand value.
        assertTrips(completedTrips.headIdToUniqueTripsCountMap(100L, 500L, TSM_ONLY, HeadType.TSM),
                Map.of(10, trips(3, 1000, null), 11, trips(1, 300, null)));
        // By RM, head 21 reaches only supply user 5's trips 1000 and 1001, so 500 + 300 = 800.
        assertTrips(completedTrips.headIdToUniqueTripsCountMap(100L, 500L, TSM_ONLY, HeadType.RM),
                Map.of(20, trips(3, 1000, null), 21, trips(2, 800, null)));
        // Bookings follow the demand side only: head 10 keeps user 1's trips 1000 and 1002, so 500
        // + 200 = 700.
        assertTrips(completedTrips.headIdToBookingUniqueTripsCountMap(100L, 500L, TSM_ONLY, HeadType.TSM),
                Map.of(10, trips(2, 700, null), 11, trips(1, 300, null)));
        // Margin is demand value minus supply value, taken on the demand side only: (500-400) +
        // (300-250) + (200-150) = 200 for head 20. Head 21 is absent.
        assertTrips(completedTrips.headIdToMarginMap(100L, 500L, TSM_ONLY, HeadType.RM),
                Map.of(20, trips(3, null, 200)));
        assertThat(completedTrips.headIdToUniqueTripsCountMap(100L, 500L, TSM_ONLY, null)).isEmpty();
    }

    @Test
    void proActiveBookingsCountUsersAtTheThreshold() {
        // At threshold 2 only demand user 1 has two trips in the window. Head 10 therefore counts
        // one user, valued at one of its trips, 500 or 200.
        Map<Integer, UniqueTripDto> tsm = completedTrips.headIdToProActiveBookingUniqueTripsCountMap(100L, 500L, TSM_ONLY, HeadType.TSM, 2);
        assertThat(tsm).containsOnlyKeys(10);
        assertThat(tsm.get(10).getCount()).isEqualTo(1);
        assertThat(tsm.get(10).getValue()).isIn(500, 200);
        assertThat(completedTrips.headIdToProActiveBookingUniqueTripsCountMap(100L, 500L, TSM_ONLY, HeadType.RM, 1)
                .get(20).getCount()).isEqualTo(2);
    }

    @Test
    void userMappingReports() {
        assertThat(userMappings.findSupplyUsersWithNoFirstTripCompletedDate()).containsExactlyInAnyOrder(6, 7);
        assertThat(userMappings.findDemandUsersWithNoFirstTripCompletedDate()).containsExactlyInAnyOrder(2, 3);
        // Unverified means a NULL verification_date.
        assertThat(userMappings.findNonVerifiedUserId("SUPPLY")).containsExactlyInAnyOrder(6, 7);
        // Users 1 (created 150, TSM 10) and 2 (created 170, TSM 11) fall in 100 to 200; SELF user
        // 3 is left out.
        assertThat(userMappings.downloadsMap("DEMAND", 100L, 200L, TSM_ONLY, UserMappingColumnEnum.CREATED_DATE, HeadType.TSM))
                .containsOnly(entry(10, 1), entry(11, 1));
        assertThat(userMappings.downloadsMap("DEMAND", 100L, 200L, TSM_ONLY, UserMappingColumnEnum.VERIFICATION_DATE, HeadType.RM))
                .containsOnly(entry(20, 1));
        assertThat(userMappings.downloadsMap("DEMAND", 100L, 200L, Collections.emptyList(), UserMappingColumnEnum.CREATED_DATE, HeadType.TSM))
                .isEmpty();
    }

    @Test
    void usersWithEmptyNames() {
        // An empty string and NULL both count as empty names, and the user type must match
        // exactly.
        assertThat(userMappings.findEmptyNameBySystemAndUserType("DEMAND", "EXTERNAL")).containsExactly(2);
        assertThat(userMappings.findEmptyNameBySystemAndUserType("DEMAND", "INTERNAL")).containsExactly(3);
        assertThat(userMappings.findEmptyNameBySystemAndUserType("DEMAND", "")).isEmpty();

        Map<Integer, UserMapping> bySystemId = userMappings.findEmptyNameBySystemAndUserTypeSystemIdToUserMappingMap("SUPPLY", "EXTERNAL");
        assertThat(bySystemId).containsOnlyKeys(6);
        assertThat(bySystemId.get(6).getReferredVia()).isEqualTo("FOS");
    }

    @Test
    void supplyUserReports() {
        // Of supply users 5 and 7, only 5 has a first trip in the window (120).
        assertThat(supplyUsers.headIdToFirstTripCompletionCountMap(100L, 200L, TSM_AND_RM, HeadType.TSM)).containsOnly(entry(10, 1));
        // Users 5 and 7 under TSM 10 fulfilled 5 + 2 = 7 loads month to date.
        assertThat(supplyUsers.getHeadIdToLoadsFulfilledCount(SupplyColumnEnum.MTD, TSM_AND_RM, HeadType.TSM)).containsOnly(entry(10, 7));
        assertThat(supplyUsers.getHeadIdToLoadsValue(SupplyColumnEnum.TODAY, TSM_AND_RM, HeadType.TSM)).containsOnly(entry(10, 1000));
        assertThat(supplyUsers.getHeadIdToLoadsValue(SupplyColumnEnum.MTD, TSM_AND_RM, HeadType.RM)).containsOnly(entry(21, 5000));
        // Thresholded reports count users, not loads: only user 5 accepted at least one load
        // today.
        assertThat(supplyUsers.getTsmIdToLoadsValue(SupplyLoadType.ACCEPTED, 1, HeadType.TSM)).containsOnly(entry(10, 1));
        assertThat(supplyUsers.headIdToActiveCountMap(SupplyLoadType.FULFILLED, 1, HeadType.RM)).containsOnly(entry(21, 1));
        assertThat(supplyUsers.getSuperActiveUserMap(5, HeadType.TSM)).containsOnly(entry(10, 1));
        assertThat(supplyUsers.getHeadIdToLoadsValue(SupplyColumnEnum.MTD, Collections.emptyList(), HeadType.RM)).isEmpty();
    }

    @Test
    void supplySumsOfAHeadWithoutTripDetailsAreZero() {
        List<String> withFos = Arrays.asList("TSM", "RM", "FOS");
        // Adding FOS brings in user 6 under TSM 11; with no detail row it yields 0 instead of no
        // entry.
        assertThat(supplyUsers.getHeadIdToLoadsFulfilledCount(SupplyColumnEnum.MTD, withFos, HeadType.TSM))
                .containsOnly(entry(10, 7), entry(11, 0));
        // The 5900 is 5000 from user 5 plus 900 from user 7.
        assertThat(supplyUsers.getHeadIdToLoadsValue(SupplyColumnEnum.MTD, withFos, HeadType.TSM))
                .containsOnly(entry(10, 5900), entry(11, 0));
    }

    @Test
    void reportsWithoutAColumnForTheHeadTypeAreEmpty() {
        // FOS, like null, has no head column here, so these reports return empty maps.
        assertThat(supplyUsers.getTsmIdToLoadsValue(SupplyLoadType.ACCEPTED, 1, HeadType.FOS)).isEmpty();
        assertThat(supplyUsers.headIdToActiveCountMap(SupplyLoadType.FULFILLED, 1, HeadType.FOS)).isEmpty();
        assertThat(supplyUsers.getSuperActiveUserMap(5, HeadType.FOS)).isEmpty();
        assertThat(demandUsers.getSuperActiveUserMap(2, HeadType.FOS)).isEmpty();
        assertThat(demandUsers.getSuperActiveUserMap(2, null)).isEmpty();
    }

    @Test
    void demandUserReports() {
        // Threshold 5 applies to the chosen column. For the month, user 1's 10 loads pass and user
        // 3's 4 do not. For the year, 40 and 9 both pass, giving 49.
        assertThat(demandUsers.headIdToLoadsCountMap(DemandColumnEnum.MTD, 5, HeadType.TSM)).containsOnly(entry(10, 10));
        assertThat(demandUsers.headIdToLoadsCountMap(DemandColumnEnum.YTD, 5, HeadType.TSM)).containsOnly(entry(10, 49));
        assertThat(demandUsers.headIdToActiveCountMap(DemandColumnEnum.TODAY, 1, HeadType.RM)).containsOnly(entry(20, 1));
        // Users 1 (6 trips) and 3 (2 trips) both reach threshold 2, so the bound is inclusive.
        assertThat(demandUsers.getSuperActiveUserMap(2, HeadType.TSM)).containsOnly(entry(10, 2));
        assertThat(demandUsers.headIdToVerifiedUserCountMap(100L, 200L, Arrays.asList("TSM", "SELF"), HeadType.TSM))
                .containsOnly(entry(10, 1));
        assertThat(demandUsers.headIdToLoadsCountMap(null, 5, HeadType.TSM)).isEmpty();
    }

    @Test
    void nearestTsm() {
        main.update("INSERT INTO tsm (phone_number, latitude, longitude) VALUES ('9000000001', 18.52, 73.85),"
                + " ('9000000002', 19.07, 72.87)");

        // The TSM nearest the given point is returned by its phone number.
        assertThat(tsms.getNearestTsm(19.0, 72.9)).isEqualTo("9000000002");
        assertThat(tsms.getNearestTsm(18.6, 73.8)).isEqualTo("9000000001");
    }
}
