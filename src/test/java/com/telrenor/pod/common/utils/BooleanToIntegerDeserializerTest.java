/*
 * Checks the deserializer that turns a JSON approval value into an Integer: true gives 1, false
 * gives 2, null gives 0, and a number such as -1 passes through unchanged.
 */
package com.telrenor.pod.common.utils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import org.junit.jupiter.api.Test;

class BooleanToIntegerDeserializerTest {

    /**
     * This holder has a single annotated public field, so Jackson applies the deserializer to just
     * that property.
     */
    static class Approval {
        @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
        public Integer approved;
    }

    private final ObjectMapper mapper = new ObjectMapper();

    private Integer read(String value) throws Exception {
        return mapper.readValue("{\"approved\":" + value + "}", Approval.class).approved;
    }

    @Test
    void mapsBooleansNullAndNumbers() throws Exception {
        assertThat(read("true")).isEqualTo(1);
        assertThat(read("false")).isEqualTo(2);
        assertThat(read("null")).isEqualTo(0);
        assertThat(read("-1")).isEqualTo(-1);
    }

    @Test
    void rejectsOtherTokens() {
        // A quoted string must fail. The assertion checks the root cause because the exception
        // that reaches the caller wraps the IllegalArgumentException.
        assertThatThrownBy(() -> read("\"yes\"")).hasRootCauseInstanceOf(IllegalArgumentException.class);
    }
}
