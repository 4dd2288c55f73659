/*
 * Drives the gate-in/out and tracking clients against the shared recording server. Each test
 * registers the server's URL, sets the canned JSON answer, calls the client and inspects the last
 * request recorded.
 */
package com.telrenor.pod.client;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;

import com.telrenor.pod.common.dto.GateInGateOutDto;
import com.telrenor.pod.common.dto.GateInOutResponseDto;
import com.telrenor.pod.common.enums.GateInGateOutPoint;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class GateInOutAndTrackingClientTest extends ClientTest {

    @Autowired private GateInOutRestClient gateInOut;
    @Autowired private TrackingRestClient tracking;

    @Test
    void updateAndGetGateInOut() throws Exception {
        gateInOut.registerWebServiceUrl(server.url());
        server.answer("{\"demandId\":77,\"gateInGateOutDtoList\":[{\"gateInGateOutPoint\":\"DESTINATION\",\"gateIn\":1700}]}");

        GateInOutResponseDto response = gateInOut.updateAndGetGateInOutForDemandId(77L, 1700L, GateInGateOutPoint.DESTINATION);

        // The update goes out as a POST with an empty body; all three arguments travel in the
        // query string, the point by its enum name.
        assertThat(received("POST", "/api/gateinout/update")).isNull();
        assertThat(server.last().query).containsOnly(entry("did", "77"), entry("t", "1700"), entry("point", "DESTINATION"));
        assertThat(response.getDemandId()).isEqualTo(77L);
        // The response is parsed from the canned answer, with gateIn read as a long.
        assertThat(response.getGateInGateOutDtoList()).extracting(GateInGateOutDto::getGateInGateOutPoint, GateInGateOutDto::getGateIn)
                .containsExactly(org.assertj.core.groups.Tuple.tuple(GateInGateOutPoint.DESTINATION, 1700L));
    }

    @Test
    void addMissedCall() throws Exception {
        tracking.registerWebServiceUrl(server.url());
        server.answer("{}");

        // Even an empty JSON object comes back as a non-null response.
        assertThat(tracking.addMissedCall("9876543210")).isNotNull();
        assertThat(received("POST", "/api/tracking/missedCall")).isNull();
        // The phone number is the only query parameter.
        assertThat(server.last().query).containsOnly(entry("ph", "9876543210"));
    }
}
