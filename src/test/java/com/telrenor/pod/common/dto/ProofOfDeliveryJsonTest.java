/*
 * Checks how ProofOfDelivery and ProofOfDeliveryDto serialize through a plain Jackson ObjectMapper
 * with no extra configuration. Fields that are never set must still be written with defaults, and
 * the display string is derived from the reconciliation amount. Reading JSON must accept unknown
 * and derived properties.
 */
package com.telrenor.pod.common.dto;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class ProofOfDeliveryJsonTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void podWritesDefaultsAndReadsBack() throws Exception {
        ProofOfDelivery pod = ProofOfDelivery.builder().clientDeliveryId(7L).reconciliationAmount(-250)
                .consigneeApproved(true).build();

        JsonNode json = mapper.valueToTree(pod);

        // shipmentId is never set yet is written as 0, and the unset consignor flag is written as
        // false. Only the flag that was set gets a WithoutDefault property, and no images key is
        // written at all.
        assertThat(json.get("shipmentId").asLong()).isZero();
        assertThat(json.get("consigneeApproved").asBoolean()).isTrue();
        assertThat(json.get("consignorApproved").asBoolean()).isFalse();
        assertThat(json.get("consigneeApprovedWithoutDefault").asBoolean()).isTrue();
        assertThat(json.has("consignorApprovedWithoutDefault")).isFalse();
        assertThat(json.get("reconciliationAmountDisplayString").asText()).isEqualTo("-\u20b9250");
        assertThat(json.has("images")).isFalse();

        // Both the sent display string and the unknown property are accepted without error. The
        // display string read back is derived from the amount, which this JSON omits, so it is +₹0
        // rather than the text that was sent.
        ProofOfDelivery read = mapper.readValue(
                "{\"clientDeliveryId\":7,\"shipmentId\":3,\"consigneeApproved\":true,"
                        + "\"reconciliationAmountDisplayString\":\"ignored\",\"unknown\":1}", ProofOfDelivery.class);
        assertThat(read.getShipmentId()).isEqualTo(3L);
        assertThat(read.getConsigneeApproved()).isTrue();
        assertThat(read.getConsignorApproved()).isFalse();
        assertThat(read.getReconciliationAmountDisplayString()).isEqualTo("+\u20b90");
    }

    @Test
    void podDtoWritesDefaults() {
        JsonNode json = mapper.valueToTree(ProofOfDeliveryDto.builder().reconciliationAmount(1200).build());

        assertThat(json.get("shipmentId").asLong()).isZero();
        assertThat(json.get("consigneeApproved").asBoolean()).isFalse();
        assertThat(json.get("consignorApproved").asBoolean()).isFalse();
        assertThat(json.get("reconciliationAmountDisplayString").asText()).isEqualTo("+\u20b91200");
        // Unlike ProofOfDelivery, the DTO is expected to leave clientDeliveryId out of its JSON.
        assertThat(json.has("clientDeliveryId")).isFalse();
    }
}
