package com.telrenor.pod.client;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.pod.common.enums.Authority;
import com.telrenor.pod.common.enums.ImageSource;
import com.telrenor.pod.common.timeline.dto.ChargeApprovalEventData;
import com.telrenor.pod.common.timeline.dto.ImageAddedEventData;
import com.telrenor.pod.common.timeline.dto.PodLifecycleDto;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

class ImageAndTimelineClientTest extends ClientTest {

    @Autowired private ProofOfDeliveryImageRestClient images;
    @Autowired private ProofOfDeliveryTimelineRestClient timeline;

    @BeforeEach
    void register() {
        images.registerWebServiceUrl(server.url() + "/", RequestSourceEnum.WEB, "token-2");
        timeline.registerWebServiceUrl(server.url(), RequestSourceEnum.WEB, "token-3");
    }

    private static String part(String name, String value) {
        return "name=\"" + name + "\"\r\nContent-Type: application/json\r\n\r\n" + value + "\r\n";
    }

    @Test
    void addImageSendsTheFormParts() throws Exception {
        server.answer("{\"proofOfDeliveries\":[{\"clientDeliveryId\":42,\"images\":[{\"id\":8,\"imageTypeId\":3}]}]}");

        assertThat(images.addImage(42L, 0L, new MockMultipartFile("file", "scan", "image/png", new byte[] {1, 2}), 3)
                .getProofOfDeliveries().get(0).getImages().get(0).getId()).isEqualTo(8L);

        RecordingServer.Request request = server.last();
        assertThat(request.method + " " + request.path).isEqualTo("POST /api/v2/images");
        assertThat(request.headers.getFirst("Content-Type")).startsWith("multipart/form-data");
        assertThat(request.headers.getFirst("Authorization")).isEqualTo("token-2");
        assertThat(request.body).contains(part("type", "3"), part("client_delivery_id", "42"))
                .contains("name=\"file\"; filename=\"scan.jpg\"\r\nContent-Type: application/octet-stream")
                .contains("\r\n\r\n\u0001\u0002\r\n")
                .doesNotContain("name=\"shipment_id\"", "name=\"source\"");
    }

    @Test
    void addImageWithShipmentAndSource() throws Exception {
        server.answer("{\"proofOfDeliveries\":[]}");

        images.addImage(42L, 7L, new MockMultipartFile("file", "receiptpng", null, new byte[] {3}), 1, ImageSource.SUPPLY);
        assertThat(server.last().body).contains(part("shipment_id", "7"), "filename=\"receiptpng.png\"")
                .contains("name=\"source\"\r\nContent-Type: text/plain;charset=UTF-8\r\nContent-Length: 6\r\n\r\nSUPPLY\r\n");

        images.addImage(42L, 7L, new MockMultipartFile("photo.jpeg", "", null, new byte[] {4}), 1, null);
        assertThat(server.last().body).containsPattern("filename=\"[0-9a-f-]{36}\\.jpeg\"").doesNotContain("name=\"source\"");
    }

    @Test
    void deleteImage() throws Exception {
        server.answer("{}");

        assertThat(images.deleteImage(8L)).isNotNull();
        assertThat(received("DELETE", "/api/v2/images/8")).isNull();
        assertThat(server.last().headers.getFirst("s")).isEqualTo("WEB");
    }

    @Test
    void timelineEntriesBecomeTheirEventsDataClasses() throws Exception {
        server.answer("{\"lifecycleDtos\":["
                + "{\"event\":\"IMAGE_ADDED\",\"data\":{\"images\":[{\"id\":8,\"imageTypeId\":3}],\"uploader\":\"CRM\"}},"
                + "{\"event\":\"CHARGE_APPROVED\",\"data\":{\"authority\":\"CONSIGNEE\"}},"
                + "{\"event\":\"CREATED\",\"data\":{\"by\":\"system\"}},"
                + "{\"event\":\"IMAGE_DELETED\",\"data\":[1,2]},"
                + "{\"event\":\"SENT_TO_HO\"}]}");

        List<PodLifecycleDto> entries = timeline.getTimeline(42L, null).getLifecycleDtos();

        assertThat(received("GET", "/api/pod/timeline")).isNull();
        assertThat(server.last().query).containsOnlyKeys("clientDeliveryId").containsValue("42");
        ImageAddedEventData added = (ImageAddedEventData) entries.get(0).getData();
        assertThat(added.getUploader()).isEqualTo(ImageSource.CRM);
        assertThat(added.getImages().get(0).getId()).isEqualTo(8L);
        assertThat(((ChargeApprovalEventData) entries.get(1).getData()).getAuthority()).isEqualTo(Authority.CONSIGNEE);
        assertThat(entries.get(2).getData()).isEqualTo(Map.of("by", "system"));
        assertThat(entries.get(3).getData()).isEqualTo(List.of(1, 2));
        assertThat(entries.get(4).getData()).isNull();
    }
}
