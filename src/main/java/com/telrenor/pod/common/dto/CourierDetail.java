/*
 * Carries the courier hand-off record for one shipment. It is stored in MongoDB under upper-case
 * field names and exchanged as camelCase JSON, with unknown JSON properties ignored and null
 * fields left out on output. Instances come from the builder, from the seven-argument constructor,
 * or from the empty constructor followed by setters.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.data.mongodb.core.mapping.Field;

@Getter
@Setter
@Builder
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CourierDetail extends AbstractIdEntity implements Serializable {
    @Field
    (
            "RECEIVED_DATE"
    )
    @JsonProperty("receivedDate")
    private Long receivedDate;
    @Field
    (
            "SENT_DATE"
    )
    @JsonProperty("sentDate")
    private Long sentDate;
    @Field
    (
            "RECEIVED_BY"
    )
    @JsonProperty("receivedBy")
    private String receivedBy;
    @Field
    (
            "SENT_BY"
    )
    @JsonProperty("sentBy")
    private String sentBy;
    @Field
    (
            "COURIER_ID"
    )
    @JsonProperty("courierId")
    private String courierId;
    @Field
    (
            "COURIER_VENDOR"
    )
    @JsonProperty("courierVendor")
    private String courierVendor;

    /**
     * Primitive, so an absent value reads as 0, and it is always written to JSON, unlike the
     * nullable fields.
     */
    @Field
    (
            "SHIPMENT_ID"
    )
    @JsonProperty("shipmentId")
    private long shipmentId;

    /**
     * Parameters follow field declaration order, which the class-level builder relies on when it
     * calls this constructor.
     */
    public CourierDetail(final Long receivedDate,
                         final Long sentDate,
                         final String receivedBy,
                         final String sentBy,
                         final String courierId,
                         final String courierVendor,
                         final long shipmentId) {
        this.receivedDate = receivedDate;
        this.sentDate = sentDate;
        this.receivedBy = receivedBy;
        this.sentBy = sentBy;
        this.courierId = courierId;
        this.courierVendor = courierVendor;
        this.shipmentId = shipmentId;
    }

    /**
     * Lets Jackson and Spring Data create an instance before setting fields; subclass constructors
     * also call it implicitly.
     */
    public CourierDetail() {
    }
}
