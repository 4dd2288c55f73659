/*
 * Exercises each endpoint of the proof-of-delivery client against the recording server. Each test
 * checks the HTTP method, path, query, headers and JSON body sent, and that the canned answer is
 * parsed into the response DTOs. The server keeps one answer until it is told otherwise, so a test
 * sets it once and then makes several calls. Each request is read back right after its call,
 * because only the last one is kept. A non-2xx answer surfaces as TransportException.
 */
package com.telrenor.pod.client;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.entry;

import com.fasterxml.jackson.databind.JsonNode;
import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryResponseDto;
import com.telrenor.pod.common.dto.AcknowledgementRequestDto;
import com.telrenor.pod.common.dto.BalanceAmountReconciliationDto;
import com.telrenor.pod.common.dto.BatchCourierDetailUpdateRequestDto;
import com.telrenor.pod.common.dto.CourierDetail;
import com.telrenor.pod.common.dto.CourierDetailUpdateRequestDto;
import com.telrenor.pod.common.dto.HOCourierRequest;
import com.telrenor.pod.common.dto.OfficeLocationDto;
import com.telrenor.pod.common.dto.PodRequestDto;
import com.telrenor.pod.common.dto.PodSubmissionDetails;
import com.telrenor.pod.common.dto.ProofOfDelivery;
import com.telrenor.pod.common.dto.RPODSubmissionRequest;
import com.telrenor.pod.common.dto.UpdateBalanceReconciliation;
import com.telrenor.pod.common.enums.PodSubmissionType;
import com.telrenor.pod.common.enums.StateCodeEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ProofOfDeliveryRestClientTest extends ClientTest {

    /**
     * A single-delivery answer shared by the status and charge calls; its status of 20 lets the
     * approve test see the field parsed.
     */
    private static final String POD_42 = "{\"proofOfDelivery\":{\"clientDeliveryId\":42,\"shipmentId\":0,\"status\":20}}";
    /**
     * A batch answer whose ids 1 and 2 the ids helper reads back.
     */
    private static final String PODS = "{\"proofOfDeliveries\":[{\"clientDeliveryId\":1},{\"clientDeliveryId\":2,\"shipmentId\":3}]}";

    @Autowired private ProofOfDeliveryRestClient client;

    @BeforeEach
    void register() {
        // Every call carries the token as Authorization and the source name WEB in an s header.
        client.registerWebServiceUrl(server.url(), RequestSourceEnum.WEB, "token-1");
    }

    /**
     * Returns the client delivery ids of a batch answer, in order.
     */
    private static List<Long> ids(ProofOfDeliveryBatchResponseDto response) {
        return response.getProofOfDeliveries().stream().map(ProofOfDelivery::getClientDeliveryId).collect(java.util.stream.Collectors.toList());
    }

    /**
     * A reconciliation for delivery 42 with one detention charge of 500, reused wherever a charge
     * body is sent.
     */
    private static UpdateBalanceReconciliation detentionCharge() {
        return UpdateBalanceReconciliation.builder().clientDeliveryId(42L).detentionDuration(2L)
                .balanceAmountReconciliationDtos(Collections.singletonList(BalanceAmountReconciliationDto.builder()
                        .description("Detention").amount(500).reconciliationTypeId(0).build()))
                .build();
    }

    @Test
    void getProofOfDelivery() throws Exception {
        server.answer("{\"proofOfDelivery\":{\"clientDeliveryId\":42,\"shipmentId\":0,"
                + "\"images\":[{\"id\":7,\"imageTypeId\":1,\"secureImageUrl\":\"https://images.local/7.jpg\",\"source\":\"CRM\"}]}}");

        ProofOfDeliveryResponseDto response = client.getProofOfDelivery(42L);

        // A GET carries no body, so received gives null.
        assertThat(received("GET", "/api/v1/42")).isNull();
        assertThat(server.last().headers.getFirst("Authorization")).isEqualTo("token-1");
        assertThat(server.last().headers.getFirst("s")).isEqualTo("WEB");
        assertThat(response.getProofOfDelivery().getClientDeliveryId()).isEqualTo(42L);
        // Nested images are parsed too, with id 7 read as a long.
        assertThat(response.getProofOfDelivery().getImages().get(0).getId()).isEqualTo(7L);
    }

    @Test
    void getProofOfDeliveriesByIds() throws Exception {
        server.answer(PODS);

        assertThat(ids(client.getProofOfDeliveries(Arrays.asList(1L, 2L), true))).containsExactly(1L, 2L);
        received("GET", "/api/v2/pod");
        // The ids go comma-joined in one parameter, and the children flag is sent as 1 or 0.
        assertThat(server.last().query).containsOnly(entry("client_delivery_id", "1,2"), entry("get_children", "1"));

        client.getProofOfDeliveries(Collections.emptyList(), false);
        // An empty id list still sends the parameter, with an empty value.
        assertThat(server.last().query).containsOnly(entry("client_delivery_id", ""), entry("get_children", "0"));

        assertThat(ids(client.getProofOfDeliveriesV1(Arrays.asList(1L, 2L)))).containsExactly(1L, 2L);
        // The V1 lookup instead POSTs the ids as a JSON array body.
        assertThat(received("POST", "/api/v1/getProofOfDeliveries").toString()).isEqualTo("[1,2]");
        // That body is sent with a JSON content type.
        assertThat(server.last().headers.getFirst("Content-Type")).startsWith("application/json");
    }

    @Test
    void approveDisapproveAndReset() throws Exception {
        server.answer(POD_42);

        // Status 20 comes straight from the canned answer.
        assertThat(client.approve(42L).getProofOfDelivery().getStatus()).isEqualTo(20);
        assertThat(received("POST", "/api/v1/42/approve")).isNull();
        // Disapprove and reset reuse the same answer; only their paths differ.
        client.disapprove(42L);
        received("POST", "/api/v1/42/disapprove");
        client.resetStatus(42L);
        received("POST", "/api/v1/42/resetStatus");
        assertThat(server.last().headers.getFirst("s")).isEqualTo("WEB");
    }

    @Test
    void chargeUpdates() throws Exception {
        server.answer(POD_42);

        assertThat(client.updateReconciliationDetails(detentionCharge()).getProofOfDelivery().getClientDeliveryId()).isEqualTo(42L);
        // The delivery id from the DTO goes into the path, while the body is the reconciliation
        // serialized with its field names.
        JsonNode body = received("POST", "/api/v1/42/updateReconciliationDetails");
        assertThat(body.get("detentionDuration").asLong()).isEqualTo(2L);
        assertThat(body.get("balanceAmountReconciliationDtos").get(0).get("amount").asInt()).isEqualTo(500);

        client.reviseCharges(detentionCharge());
        // Revising uses PUT on the shared charges path; saving uses POST on its update subpath.
        assertThat(received("PUT", "/api/v1/charges").get("clientDeliveryId").asLong()).isEqualTo(42L);
        client.saveCharges(detentionCharge());
        assertThat(received("POST", "/api/v1/charges/update").get("clientDeliveryId").asLong()).isEqualTo(42L);
    }

    @Test
    void courierUpdates() throws Exception {
        server.answer(POD_42);
        CourierDetail courier = CourierDetail.builder().courierId("C-9").courierVendor("DTDC").sentDate(1700L).build();

        // Both single-delivery courier calls put the id in the path and the courier detail in the
        // body, differing only in the last path segment.
        client.courierToVyom(42L, courier);
        assertThat(received("POST", "/api/v1/42/courierDetail/toVyom").get("courierId").asText()).isEqualTo("C-9");
        client.courierToConsignee(42L, courier);
        assertThat(received("POST", "/api/v1/42/courierDetail/toConsignee").get("sentDate").asLong()).isEqualTo(1700L);

        // Batch courier calls answer with a list, so the canned answer switches to PODS.
        server.answer(PODS);
        CourierDetailUpdateRequestDto update = new CourierDetailUpdateRequestDto();
        update.setClientDeliveryId(1L);
        update.setCourierId("C-10");
        BatchCourierDetailUpdateRequestDto batch = new BatchCourierDetailUpdateRequestDto(Collections.singletonList(update));

        assertThat(ids(client.batchCourierToVyom(batch))).containsExactly(1L, 2L);
        // The batch is sent wrapped under courierDetailUpdateRequestDtoList.
        JsonNode sent = received("POST", "/api/v1/couriers/vyom").get("courierDetailUpdateRequestDtoList").get(0);
        assertThat(sent.get("clientDeliveryId").asLong()).isEqualTo(1L);
        assertThat(sent.get("courierId").asText()).isEqualTo("C-10");
        client.batchCourierToConsignee(batch);
        received("POST", "/api/v1/couriers/consignee");
    }

    @Test
    void statusMarks() throws Exception {
        server.answer("{}");
        List<Long> ids = Arrays.asList(1L, 2L);

        // Each status mark POSTs the bare id list as a JSON array.
        assertThat(client.markEVerifiedByVyom(ids)).isNotNull();
        assertThat(received("POST", "/api/v1/eVerifiedByVyom").toString()).isEqualTo("[1,2]");
        client.markPodComplete(ids);
        received("POST", "/api/v1/podComplete");
        client.paymentReceivedFromConsignor(ids);
        received("POST", "/api/v1/paymentReceivedFromConsignor");
        client.podSettledOutsideVyom(ids);
        received("POST", "/api/v1/podSettledOutside");

        server.answer(PODS);
        assertThat(ids(client.setPodPending(new PodRequestDto(ids, true)))).containsExactly(1L, 2L);
        JsonNode body = received("POST", "/api/v2/pod/setPodPending");
        // setPodPending instead sends an object, with the ids under demandIdList and the shipment
        // flag beside them.
        assertThat(body.get("demandIdList").toString()).isEqualTo("[1,2]");
        assertThat(body.get("updateShipments").asBoolean()).isTrue();
    }

    @Test
    void rpodAndHeadOffice() throws Exception {
        server.answer(PODS);
        RPODSubmissionRequest rpod = new RPODSubmissionRequest();
        rpod.setClientDeliveryId(42L);
        rpod.setRpodId(5L);
        rpod.setSubmissionPoc(PodSubmissionDetails.builder().submissionType(PodSubmissionType.DRIVER).deliveryPersonName("Ravi").build());
        HOCourierRequest ho = new HOCourierRequest();
        ho.setClientDeliveryId(42L);
        ho.setCourier(CourierDetail.builder().courierId("C-11").build());

        assertThat(ids(client.podSentToRPOD(rpod))).containsExactly(1L, 2L);
        // The RPOD request is sent whole as the body, including its nested submission details and
        // the enum type by name.
        JsonNode body = received("POST", "/api/v2/pod/podSentToRPOD");
        assertThat(body.get("rpodId").asLong()).isEqualTo(5L);
        assertThat(body.get("submissionPoc").get("submissionType").asText()).isEqualTo("DRIVER");
        client.podReceivedAtRPOD(rpod);
        received("POST", "/api/v2/pod/podReceivedAtRPOD");
        client.courierSentToHO(ho);
        // Head office calls send the HOCourierRequest with its courier nested inside.
        assertThat(received("POST", "/api/v2/pod/courierSentToHO").get("courier").get("courierId").asText()).isEqualTo("C-11");
        client.courierReceivedAtHO(ho);
        received("POST", "/api/v2/pod/courierReceivedAtHO");
    }

    @Test
    void acknowledgeReturnsTheAckNumber() throws Exception {
        server.answer("{\"ackNumber\":\"ACK-42-1\",\"proofOfDeliveries\":[{\"clientDeliveryId\":42}]}");
        AcknowledgementRequestDto request = new AcknowledgementRequestDto();
        request.setClientDeliveryId(42L);
        request.setRpodId(5L);
        request.setReceivedBy("Asha");
        request.setCharges(detentionCharge());

        // The acknowledgement number is read from the top level of the batch answer.
        assertThat(client.acknowledge(request).getAckNumber()).isEqualTo("ACK-42-1");
        JsonNode body = received("POST", "/api/v2/pod/acknowledge");
        assertThat(body.get("receivedBy").asText()).isEqualTo("Asha");
        // The charges travel nested inside the acknowledgement request.
        assertThat(body.get("charges").get("clientDeliveryId").asLong()).isEqualTo(42L);
    }

    @Test
    void officeLocations() throws Exception {
        server.answer("{\"officeLocations\":[{\"officeLocationId\":5,\"officeName\":\"RPOD Pune\",\"stateCode\":\"MH\"}]}");
        // The state code string is read into StateCodeEnum.
        assertThat(client.fetchAllActiveOfficeLocations().getOfficeLocations())
                .extracting(OfficeLocationDto::getOfficeName, OfficeLocationDto::getStateCode)
                .containsExactly(org.assertj.core.groups.Tuple.tuple("RPOD Pune", StateCodeEnum.MH));
        received("GET", "/api/v1/utils/office/location/all");

        server.answer("{\"officeLocationId\":5,\"city\":\"Pune\",\"pinCode\":411001}");
        // The pin code is parsed as an integer.
        assertThat(client.fetchOfficeLocationDetails(5L).getPinCode()).isEqualTo(411001);
        received("GET", "/api/v1/utils/office/location");
        // Details of one office are requested by query parameter, not by path.
        assertThat(server.last().query).containsOnly(entry("officeLocationId", "5"));
    }

    @Test
    void anErrorAnswerIsATransportException() {
        server.answer(500, "{\"error\":\"down\"}");

        // A 500 status makes the call throw TransportException rather than return a DTO.
        assertThatThrownBy(() -> client.getProofOfDelivery(42L)).isInstanceOf(TransportException.class);
    }
}
