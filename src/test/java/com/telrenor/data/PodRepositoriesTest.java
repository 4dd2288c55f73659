/*
 * Exercises the proof-of-delivery repositories against MySQL. It covers lookups by client delivery
 * and shipment id, and the round trip of a pod with its office, courier legs, submission,
 * e-document, image, reconciliation entries and deps. It also checks that enum columns are stored
 * as codes or names, finds documents by status and creation time, deletes a pod that shares its
 * document, and covers active offices, approval authority pairs and a cached user lookup. Every
 * test starts from emptied tables, and pods come from the pod helper unless a test adds more
 * parts.
 */
package com.telrenor.data;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrenor.pod.common.enums.Authority;
import com.telrenor.pod.common.enums.DepsType;
import com.telrenor.pod.common.enums.DigitalPodStatus;
import com.telrenor.pod.common.enums.ImageSource;
import com.telrenor.pod.common.enums.MeasuringUnit;
import com.telrenor.pod.common.enums.PhysicalPodStatus;
import com.telrenor.pod.common.enums.PodSubmissionType;
import com.telrenor.pod.common.enums.StateCodeEnum;
import com.telrenor.pod.data.jpa.entities.BalanceAmountReconciliationEntry;
import com.telrenor.pod.data.jpa.entities.CourierDetail;
import com.telrenor.pod.data.jpa.entities.Deps;
import com.telrenor.pod.data.jpa.entities.EpodDocument;
import com.telrenor.pod.data.jpa.entities.OfficeLocationDetails;
import com.telrenor.pod.data.jpa.entities.PodSubmission;
import com.telrenor.pod.data.jpa.entities.ProofOfDelivery;
import com.telrenor.pod.data.jpa.entities.ProofOfDeliveryImage;
import com.telrenor.pod.data.jpa.entities.ReconciliationApprovalAuthority;
import com.telrenor.pod.data.jpa.entities.User;
import com.telrenor.pod.data.jpa.entities.UserRole;
import com.telrenor.pod.data.jpa.repositories.BalanceAmountReconciliationRepository;
import com.telrenor.pod.data.jpa.repositories.DepsMysqlRepository;
import com.telrenor.pod.data.jpa.repositories.EpodDocumentMySQLRepository;
import com.telrenor.pod.data.jpa.repositories.OfficeLocationDetailsMySQLRepository;
import com.telrenor.pod.data.jpa.repositories.ProofOfDeliveryMySQLRepository;
import com.telrenor.pod.data.jpa.repositories.ProofOfDeliveryRepository;
import com.telrenor.pod.data.jpa.repositories.ReconciliationApprovalAuthorityRepository;
import com.telrenor.pod.data.jpa.repositories.UserMySQLRepository;
import com.telrenor.pod.data.jpa.repositories.UserRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class PodRepositoriesTest extends DataLayerTest {

    @Autowired private ProofOfDeliveryMySQLRepository podMySqlRepository;
    @Autowired private ProofOfDeliveryRepository podRepository;
    @Autowired private DepsMysqlRepository depsRepository;
    @Autowired private BalanceAmountReconciliationRepository reconciliationRepository;
    @Autowired private EpodDocumentMySQLRepository epodRepository;
    @Autowired private OfficeLocationDetailsMySQLRepository officeRepository;
    @Autowired private UserMySQLRepository userMySqlRepository;
    @Autowired private UserRepository userRepository;
    @Autowired private ReconciliationApprovalAuthorityRepository authorityRepository;

    @BeforeEach
    void clearTables() {
        // Lists every table the tests write to, either directly or through parts saved along with
        // a pod, so no row carries over into the next test.
        clear(main, "proof_of_delivery", "proof_of_delivery_image", "balance_amount_reconciliation_entry", "deps",
                "courier_detail", "courier_to_vyom_pod", "courier_to_consignee_pod", "courier_to_ho_pod",
                "pod_submission", "pod_submission_pod", "epod_document", "office_location_details", "user",
                "user_role", "reconciliation_approval_authorization");
    }

    /**
     * Sets status and the three update timestamps to fixed values so every pod here has them
     * filled. Only the delivery and shipment ids differ between pods.
     */
    private static ProofOfDelivery pod(long clientDeliveryId, long shipmentId) {
        return ProofOfDelivery.builder().clientDeliveryId(clientDeliveryId).shipmentId(shipmentId).status(10)
                .statusUpdateDate(1L).physicalStatusUpdateTimestamp(1L).digitalStatusUpdateTimestamp(1L).build();
    }

    /**
     * Reduces pods to their shipment ids, so assertions compare plain numbers in any order.
     */
    private static List<Long> shipments(List<ProofOfDelivery> pods) {
        return pods.stream().map(ProofOfDelivery::getShipmentId).collect(Collectors.toList());
    }

    @Test
    void podsByDeliveryAndShipment() {
        // Delivery 101 has shipments 0, 1 and 2, delivery 102 has only shipment 0, and delivery
        // 103 has only shipment 5. This separates the shipment-0 row from the others in the
        // lookups below.
        for (ProofOfDelivery pod : Arrays.asList(pod(101, 0), pod(101, 1), pod(101, 2), pod(102, 0), pod(103, 5))) {
            podMySqlRepository.save(pod);
        }

        // The single lookup returns the shipment-0 row of delivery 101, even though three rows
        // share that delivery id.
        assertThat(podMySqlRepository.findByClientDeliveryId(101L).getShipmentId()).isZero();
        // Delivery 103 has only shipment 5, and the single lookup returns null for it. So this
        // lookup only matches the shipment-0 row.
        assertThat(podMySqlRepository.findByClientDeliveryId(103L)).isNull();
        assertThat(shipments(podMySqlRepository.findAllByClientDeliveryId(101L))).containsExactlyInAnyOrder(0L, 1L, 2L);
        // The child lookup leaves out shipment 0 and returns 1 and 2.
        assertThat(shipments(podMySqlRepository.findAllChildPodsByClientDeliveryId(101L))).containsExactlyInAnyOrder(1L, 2L);
        // The single-row IN lookup returns one row per delivery that has a shipment-0 row, so
        // delivery 103 drops out and 101 appears once.
        assertThat(podMySqlRepository.findByClientDeliveryIdIn(Arrays.asList(101L, 102L, 103L)))
                .extracting(ProofOfDelivery::getClientDeliveryId).containsExactlyInAnyOrder(101L, 102L);
        // The all-rows IN lookup keeps every shipment, including shipment 5 of delivery 103.
        assertThat(shipments(podMySqlRepository.findAllByClientDeliveryIdIn(Arrays.asList(101L, 103L))))
                .containsExactlyInAnyOrder(0L, 1L, 2L, 5L);
        assertThat(podMySqlRepository.findByClientDeliveryIdAndShipmentId(101L, 2L).getShipmentId()).isEqualTo(2L);

        // ProofOfDeliveryRepository gives the same answers for the same filters. Asking for
        // shipment 0 of delivery 103 gives null, because that row does not exist.
        assertThat(podRepository.findByClientDeliveryId(102L).getClientDeliveryId()).isEqualTo(102L);
        assertThat(shipments(podRepository.findAllByClientDeliveryId(101L))).containsExactlyInAnyOrder(0L, 1L, 2L);
        assertThat(podRepository.findByClientDeliveryIdIn(Arrays.asList(101L, 103L)))
                .extracting(ProofOfDelivery::getClientDeliveryId).containsExactly(101L);
        assertThat(shipments(podRepository.findAllByClientDeliveryIdIn(Arrays.asList(102L, 103L))))
                .containsExactlyInAnyOrder(0L, 5L);
        assertThat(podRepository.findByClientDeliveryIdAndShipmentId(103L, 5L).getClientDeliveryId()).isEqualTo(103L);
        assertThat(podRepository.findByClientDeliveryIdAndShipmentId(103L, 0L)).isNull();
    }

    @Test
    void podReadsBackWithItsParts() {
        // The office is saved on its own first, so the pod refers to a row that already has an id.
        OfficeLocationDetails rpod = officeRepository.save(new OfficeLocationDetails(
                "RPOD Pune", 411001, StateCodeEnum.MH, "Pune", "Hadapsar", "Asha", "9876543210", true, "9876500000"));
        ProofOfDelivery pod = pod(201, 0);
        pod.setPhysicalPodStatus(PhysicalPodStatus.POD_SENT_TO_HO);
        pod.setDigitalPodStatus(DigitalPodStatus.POD_EVERIFIED);
        pod.setRpod(rpod);
        // Only the courier legs to Vyom and to HO are set. The consignee leg stays unset and must
        // read back as null.
        pod.setCourierToVyom(CourierDetail.builder().courierId("C-1").courierVendor("DTDC").sentBy("Ravi").build());
        pod.setCourierToHO(CourierDetail.builder().courierId("C-2").receivedBy("HO").build());
        pod.setSubmissionAtRpod(PodSubmission.builder().type(PodSubmissionType.COURIER).personName("Ravi").build());
        pod.setEpodDocument(EpodDocument.builder().documentStatus(1).documentUrl("https://docs.local/201.pdf").build());
        // Each image and charge points back to the same pod object whose set it sits in, so both
        // sides of the relation agree when the pod is saved.
        pod.setImages(new HashSet<>(Arrays.asList(ProofOfDeliveryImage.builder().proofOfDelivery(pod).imageTypeId(1)
                .secureImageUrl("https://images.local/201.jpg").source(ImageSource.SUPPLY).build())));
        // There are two charges: type 0, approved, for 500, and type 15, with approval left null,
        // for -50. Neither sets a unit or a count.
        pod.setBalanceAmountReconciliationEntries(new HashSet<>(Arrays.asList(
                charge(pod, "Detention", 0, 500, true), charge(pod, "Tds", 15, -50, null))));
        podMySqlRepository.save(pod);
        // Deps goes through its own repository after the pod is saved, when the pod already has an
        // id. It still appears in the pod's deps set when the pod is read back.
        depsRepository.save(Deps.builder().proofOfDelivery(pod).depsType(DepsType.DAMAGE).count(3)
                .unit(MeasuringUnit.BOXES).amount(300).revision(0).build());

        // The pod is read back by delivery id, which works because it has shipment 0.
        ProofOfDelivery read = podMySqlRepository.findByClientDeliveryId(201L);

        assertThat(read.getPhysicalPodStatus()).isEqualTo(PhysicalPodStatus.POD_SENT_TO_HO);
        assertThat(read.getDigitalPodStatus()).isEqualTo(DigitalPodStatus.POD_EVERIFIED);
        assertThat(read.getRpod().getOfficeName()).isEqualTo("RPOD Pune");
        assertThat(read.getCourierToVyom().getCourierVendor()).isEqualTo("DTDC");
        assertThat(read.getCourierToHO().getReceivedBy()).isEqualTo("HO");
        assertThat(read.getCourierToConsignee()).isNull();
        assertThat(read.getSubmissionAtRpod().getType()).isEqualTo(PodSubmissionType.COURIER);
        assertThat(read.getEpodDocument().getDocumentUrl()).isEqualTo("https://docs.local/201.pdf");
        assertThat(read.getImages()).extracting(ProofOfDeliveryImage::getSource).containsExactly(ImageSource.SUPPLY);
        // Both entries come back with DAYS and count 0, though charge() never sets either. These
        // values must come from defaults on the entity or the table.
        assertThat(read.getBalanceAmountReconciliationEntries())
                .extracting(BalanceAmountReconciliationEntry::getUnit, BalanceAmountReconciliationEntry::getCount,
                        BalanceAmountReconciliationEntry::getAmountReportingAuthority)
                .containsOnly(org.assertj.core.groups.Tuple.tuple(MeasuringUnit.DAYS, 0, Authority.CONSIGNOR));
        // The test expects 500, the amount of the approved entry. The -50 entry with null approval
        // is not added in, since 500 + (-50) would give 450.
        assertThat(read.getReconciliationAmount()).isEqualTo(500);
        assertThat(read.getDepsSet()).extracting(Deps::getDepsType, Deps::getUnit)
                .containsExactly(org.assertj.core.groups.Tuple.tuple(DepsType.DAMAGE, MeasuringUnit.BOXES));
        // toString has to include the deps set, so excluding it from toString makes this line
        // fail.
        assertThat(read.toString()).contains("depsType=DAMAGE");

        // Both pod status enums are stored as integer columns, and the test expects 40 in each.
        assertThat(main.queryForObject("SELECT physical_pod_status FROM proof_of_delivery", Integer.class)).isEqualTo(40);
        assertThat(main.queryForObject("SELECT digital_pod_status FROM proof_of_delivery", Integer.class)).isEqualTo(40);
        // The deps type and the reconciliation unit columns hold the enum's getCode value, not its
        // name.
        assertThat(main.queryForObject("SELECT deps_type FROM deps", Integer.class)).isEqualTo(DepsType.DAMAGE.getCode());
        assertThat(main.queryForList("SELECT DISTINCT unit FROM balance_amount_reconciliation_entry", Integer.class))
                .containsExactly(MeasuringUnit.DAYS.getCode());

        // Lookup by pod and type id finds the type-15 charge with -50. Type 2 has no entry and
        // gives null.
        assertThat(reconciliationRepository.findByProofOfDeliveryAndReconciliationTypeId(read, 15).getAmount()).isEqualTo(-50);
        assertThat(reconciliationRepository.findByProofOfDeliveryAndReconciliationTypeId(read, 2)).isNull();
    }

    private static BalanceAmountReconciliationEntry charge(ProofOfDelivery pod, String description, int typeId,
                                                           int amount, Boolean approved) {
        return BalanceAmountReconciliationEntry.builder().proofOfDelivery(pod).description(description)
                .reconciliationTypeId(typeId).amount(amount).approved(approved)
                .amountReportingAuthority(Authority.CONSIGNOR).revision(0).build();
    }

    @Test
    void epodDocumentsByStatusCreatedAfter() {
        EpodDocument old = epodRepository.save(EpodDocument.builder().documentStatus(1).documentUrl("old").build());
        // created_date is overwritten through SQL after the save, putting this document before the
        // 5000 cutoff used below. The other documents keep the creation time set when they are
        // saved.
        main.update("UPDATE epod_document SET created_date = 1000 WHERE id = ?", old.getId());
        EpodDocument pending = EpodDocument.builder().documentStatus(1).documentUrl("pending").build();
        ProofOfDelivery pod = pod(301, 0);
        // This document is saved through the pod, not through the document repository. The lookup
        // must still find it with the pod linked.
        pod.setEpodDocument(pending);
        podMySqlRepository.save(pod);
        epodRepository.save(EpodDocument.builder().documentStatus(2).documentUrl("signed").build());
        epodRepository.save(EpodDocument.builder().documentStatus(3).documentUrl("rejected").build());

        // The query asks for statuses 1 and 2 created after 5000. The old status-1 document fails
        // the time filter and the status-3 document fails the status filter, which leaves pending
        // and signed.
        List<EpodDocument> found = epodRepository.findByDocumentStatusInAndCreatedDateAfter(Arrays.asList(1, 2), 5000L);

        assertThat(found).extracting(EpodDocument::getDocumentUrl).containsExactlyInAnyOrder("pending", "signed");
        // A document lists the pods that refer to it, here only pod 301.
        assertThat(found.stream().filter(d -> d.getDocumentUrl().equals("pending")).findFirst().get().getPodVyomList())
                .extracting(ProofOfDelivery::getClientDeliveryId).containsExactly(301L);
    }

    @Test
    void deletingAPodKeepsItsSharedDocumentAndTheOtherPods() {
        // The same document instance is set on both pods before saveAll, so they share one
        // document row.
        EpodDocument shared = EpodDocument.builder().documentStatus(1).documentUrl("shared").build();
        ProofOfDelivery first = pod(401, 0);
        ProofOfDelivery second = pod(402, 0);
        first.setEpodDocument(shared);
        second.setEpodDocument(shared);
        podMySqlRepository.saveAll(Arrays.asList(first, second));

        // Deleting the first pod must not remove the document, because the second pod still refers
        // to it.
        podMySqlRepository.deleteById(first.getId());

        assertThat(podMySqlRepository.findByClientDeliveryId(401L)).isNull();
        assertThat(podMySqlRepository.findByClientDeliveryId(402L).getEpodDocument().getDocumentUrl()).isEqualTo("shared");
    }

    @Test
    void activeOfficeLocations() {
        // Apart from their names and places, the two offices differ in the active flag. The closed
        // office is saved with false and must not be returned.
        officeRepository.save(new OfficeLocationDetails("Open", 560001, StateCodeEnum.KA, "Bengaluru", null, null, null, true, null));
        officeRepository.save(new OfficeLocationDetails("Closed", 600001, StateCodeEnum.TN, "Chennai", null, null, null, false, null));

        // The state code reads back as the enum it was saved with.
        assertThat(officeRepository.findByActiveTrue()).extracting(OfficeLocationDetails::getOfficeName, OfficeLocationDetails::getStateCode)
                .containsExactly(org.assertj.core.groups.Tuple.tuple("Open", StateCodeEnum.KA));
    }

    @Test
    void approvalAuthorityPairIsSavedAndChanged() {
        // The constructor takes the reporting authority first and the approving authority second,
        // as the reads below confirm.
        Long id = authorityRepository.save(new ReconciliationApprovalAuthority(Authority.CONSIGNEE, Authority.CONSIGNOR)).getId();

        ReconciliationApprovalAuthority saved = authorityRepository.findById(id).get();
        assertThat(saved.getReportingAuthority()).isEqualTo(Authority.CONSIGNEE);
        assertThat(saved.getApprovingAuthority()).isEqualTo(Authority.CONSIGNOR);

        // Saving the loaded entity updates the same row rather than inserting a new one.
        saved.setApprovingAuthority(Authority.OPERATION);
        authorityRepository.save(saved);
        assertThat(authorityRepository.findById(id).get().getApprovingAuthority()).isEqualTo(Authority.OPERATION);
        // Unlike the pod's integer-coded enums, this column holds the enum name as text.
        assertThat(main.queryForObject("SELECT approving_authority FROM reconciliation_approval_authorization WHERE id = ?",
                String.class, id)).isEqualTo("OPERATION");
    }

    @Test
    void activeUserByTokenWithRolesIsCached() {
        // The roles list starts empty, and each role refers back to the user before the user is
        // saved.
        User user = User.builder().isActive(true).authorizationToken("token-ops").userRoles(new ArrayList<>()).build();
        user.getUserRoles().add(UserRole.builder().user(user).userRole("ADMIN").build());
        user.getUserRoles().add(UserRole.builder().user(user).userRole("OPS").build());
        userRepository.save(user);
        // This user is inactive, so the token lookup must return null for it.
        userRepository.save(User.builder().isActive(false).authorizationToken("token-gone").userRoles(new ArrayList<>()).build());

        User found = userMySqlRepository.findByAuthorizationTokenAndIsActiveTrue("token-ops");
        assertThat(found.getUserRoles()).extracting(UserRole::getUserRole).containsExactlyInAnyOrder("ADMIN", "OPS");
        assertThat(userMySqlRepository.findByAuthorizationTokenAndIsActiveTrue("token-gone")).isNull();
        assertThat(userRepository.findByAuthorizationTokenAndIsActiveTrue("token-ops").getId()).isEqualTo(found.getId());

        // The rows are deleted through JDBC, out of sight of the repositories.
        clear(main, "user_role", "user");
        // UserRepository goes to the table and now finds nothing.
        assertThat(userRepository.findByAuthorizationTokenAndIsActiveTrue("token-ops")).isNull();
        // UserMySQLRepository still returns the very same object as before, so its result comes
        // from a cache and not from the table.
        assertThat(userMySqlRepository.findByAuthorizationTokenAndIsActiveTrue("token-ops")).isSameAs(found);
    }
}
