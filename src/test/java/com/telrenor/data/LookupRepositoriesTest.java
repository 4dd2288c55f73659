/*
 * Checks the derived lookups on the tracking-request, report and configuration repositories in
 * MySQL and on the two Mongo repositories. Each test starts from empty tables and collections and
 * writes its rows through repositories or plain SQL. It then asserts which filters match and what
 * a missing match returns: an empty Optional, an empty list or null. It also checks that IN-list
 * lookups drop ids with no row.
 */
package com.telrenor.data;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrenor.courier.client.dto.enums.CourierVendor;
import com.telrenor.courier.repository.mysql.entity.TrackingRequest;
import com.telrenor.courier.repository.mysql.repo.TrackingRequestMysqlRepository;
import com.telrenor.pod.data.jpa.entities.DemandProductDetailsDto;
import com.telrenor.pod.data.jpa.entities.LrDetail;
import com.telrenor.pod.data.jpa.mongo.entities.PodLifecycle;
import com.telrenor.pod.data.jpa.mongo.repository.PodLifecycleRepository;
import com.telrenor.pod.data.jpa.repositories.LrDetailRepository;
import com.telrenor.repository.mysql.entity.BookingUserTripDetails;
import com.telrenor.repository.mysql.entity.SupplyUserTripDetails;
import com.telrenor.repository.mysql.entity.UserMapping;
import com.telrenor.repository.mysql.repo.report.BookingUserTripDetailsMySqlRepository;
import com.telrenor.repository.mysql.repo.report.ConfigurationMySqlRepository;
import com.telrenor.repository.mysql.repo.report.SupplyUserTripDetailsMySqlRepository;
import com.telrenor.repository.mysql.repo.report.UserMappingMySqlRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class LookupRepositoriesTest extends DataLayerTest {

    @Autowired private TrackingRequestMysqlRepository trackingRequestRepository;
    @Autowired private LrDetailRepository lrDetailRepository;
    @Autowired private PodLifecycleRepository podLifecycleRepository;
    @Autowired private BookingUserTripDetailsMySqlRepository bookingTripRepository;
    @Autowired private SupplyUserTripDetailsMySqlRepository supplyTripRepository;
    @Autowired private UserMappingMySqlRepository userMappingRepository;
    @Autowired private ConfigurationMySqlRepository configurationRepository;

    @BeforeEach
    void clearTables() {
        // MySQL rows are deleted through JDBC on the main datasource. The Mongo collections are
        // emptied through their repositories, because the JdbcTemplate cannot reach them.
        clear(main, "tracking_request", "demand_user_trip_detail", "supply_user_trip_detail", "user_mapping",
                "configuration");
        lrDetailRepository.deleteAll();
        podLifecycleRepository.deleteAll();
    }

    @Test
    void trackingRequestsByVendorAndDocket() {
        // The two requests share one docket number but differ in vendor and active flag, so every
        // lookup below has to filter on vendor as well as docket.
        trackingRequestRepository.save(new TrackingRequest(null, CourierVendor.DTDC, "D-77", true));
        trackingRequestRepository.save(new TrackingRequest(null, CourierVendor.BLUEDART, "D-77", false));

        assertThat(trackingRequestRepository.findByVendorAndDocketNumberAndIsActive(CourierVendor.DTDC, "D-77", true)).isPresent();
        // The active flag is part of the match. The second vendor's row exists but is inactive, so
        // the three-field lookup comes back empty.
        assertThat(trackingRequestRepository.findByVendorAndDocketNumberAndIsActive(CourierVendor.BLUEDART, "D-77", true)).isEmpty();
        // The two-field lookup ignores the flag and returns that inactive row.
        assertThat(trackingRequestRepository.findByVendorAndDocketNumber(CourierVendor.BLUEDART, "D-77").get().isActive()).isFalse();
        // A vendor with no row gives an empty Optional, not null.
        assertThat(trackingRequestRepository.findByVendorAndDocketNumber(CourierVendor.DELHIVERY, "D-77")).isEmpty();
    }

    @Test
    void mongoDocumentsByIdAndByPod() {
        // findById(501L) below reads this document back, so clientDeliveryId serves as the
        // document id. The product list is stored inside the document and read back with it.
        lrDetailRepository.save(LrDetail.builder().clientDeliveryId(501L).lrcnNum("LR-501")
                .products(Collections.singletonList(DemandProductDetailsDto.builder().hsnCode("8471").value("12000").build()))
                .build());
        // No id is set on any entry, so each save inserts a new document. The two entries for
        // proof of delivery 9 therefore stay separate and both come back below, each with a
        // generated id.
        podLifecycleRepository.save(PodLifecycle.builder().proofOfDeliveryId(9L).build());
        podLifecycleRepository.save(PodLifecycle.builder().proofOfDeliveryId(9L).build());
        podLifecycleRepository.save(PodLifecycle.builder().proofOfDeliveryId(10L).build());

        LrDetail lr = lrDetailRepository.findById(501L).get();
        assertThat(lr.getLrcnNum()).isEqualTo("LR-501");
        assertThat(lr.getProducts()).extracting(DemandProductDetailsDto::getHsnCode).containsExactly("8471");
        assertThat(podLifecycleRepository.findAllByProofOfDeliveryId(9L)).hasSize(2).allSatisfy(entry -> assertThat(entry.getId()).isNotNull());
        assertThat(podLifecycleRepository.findAllByProofOfDeliveryId(11L)).isEmpty();
    }

    @Test
    void reportLookups() {
        // Three demand rows are inserted. The lookup below asks for ids 1, 3 and 9, so id 9 has no
        // row and id 2 is never asked for.
        main.update("INSERT INTO demand_user_trip_detail (user_id, loads_posted_today) VALUES (1, 4), (2, 5), (3, 6)");
        main.update("INSERT INTO supply_user_trip_detail (user_id, value_today) VALUES (1, 100), (7, 700)");
        // User id 1 appears under both DEMAND and SUPPLY, so the mapping lookups must filter on
        // system to tell those rows apart.
        userMappingRepository.save(UserMapping.builder().system("DEMAND").userId(1).name("Asha").build());
        userMappingRepository.save(UserMapping.builder().system("DEMAND").userId(2).name("Ravi").build());
        userMappingRepository.save(UserMapping.builder().system("SUPPLY").userId(1).name("Kiran").build());
        // Only the pre-window key is stored. The post-window lookup at the end covers the
        // missing-key case.
        main.update("INSERT INTO configuration (config_key, value) VALUES ('GATE_IN_GATE_OUT_PRE_WINDOW_KEY', '3600000')");

        // Ids 1 and 3 match and 9 is dropped, which gives loads 4 and 6 in any order.
        assertThat(bookingTripRepository.findByUserIdIn(Arrays.asList(1, 3, 9)))
                .extracting(BookingUserTripDetails::getLoadsPostedToday).containsExactlyInAnyOrder(4, 6);
        assertThat(supplyTripRepository.findByUserIdIn(Arrays.asList(7)))
                .extracting(SupplyUserTripDetails::getValueToday).containsExactly(700);
        // From the set {1, 5}, only user 1 has a DEMAND mapping. The SUPPLY row for user 1 is
        // excluded by the system filter.
        assertThat(userMappingRepository.findBySystemAndUserIdIn("DEMAND", new HashSet<>(Arrays.asList(1, 5))))
                .extracting(UserMapping::getName).containsExactly("Asha");
        // This projection returns only the user ids for the system, here 1 and 2.
        assertThat(userMappingRepository.findUserIdListBySystem("DEMAND")).containsExactlyInAnyOrder(1, 2);
        assertThat(userMappingRepository.findBySystem("SUPPLY")).extracting(UserMapping::getName).containsExactly("Kiran");
        assertThat(configurationRepository.findByConfigKey("GATE_IN_GATE_OUT_PRE_WINDOW_KEY").getValue()).isEqualTo("3600000");
        // A missing key yields null rather than an exception or an Optional.
        assertThat(configurationRepository.findByConfigKey("GATE_IN_GATE_OUT_POST_WINDOW_KEY")).isNull();
    }
}
