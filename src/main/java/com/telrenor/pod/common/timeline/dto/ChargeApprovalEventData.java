/*
 * Serializable event data holding one authority value, readable from JSON and stored in Mongo.
 */
package com.telrenor.pod.common.timeline.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.telrenor.pod.common.enums.Authority;

import java.io.Serializable;

import lombok.Data;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Data for CHARGE_APPROVED and CHARGE_DISAPPROVED: the authority that decided.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Data
public class ChargeApprovalEventData implements Serializable {

    /**
     * Mongo stores this under the key AUTHORITY while JSON uses authority, and a null value is
     * left out of JSON.
     */
    @Field("AUTHORITY")
    private Authority authority;
}
