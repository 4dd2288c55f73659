/*
 * Payload for the SENT_TO_DEMAND and RECEIVED_BY_DEMAND events, holding the courier detail. JSON
 * reading skips unknown properties, and JSON writing omits null fields.
 */
package com.telrenor.pod.common.timeline.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.telrenor.pod.common.dto.CourierDetail;

import java.io.Serializable;

import lombok.Data;
import org.springframework.data.mongodb.core.mapping.Field;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Data
public class CourierToDemandEventData implements Serializable {
    /**
     * Stored in MongoDB under the field name COURIER_DETAIL rather than courierDetail.
     */
    @Field("COURIER_DETAIL")
    private CourierDetail courierDetail;
}
