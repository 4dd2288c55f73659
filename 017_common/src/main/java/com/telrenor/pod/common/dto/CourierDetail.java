/*
 * Records courier details for one shipment: who sent and received it and when, and the courier's
 * id and vendor; null fields are left out of JSON.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CourierDetail extends AbstractIdEntity {
    private Long receivedDate;
    private Long sentDate;
    private String receivedBy;
    private String sentBy;
    private String courierId;
    private String courierVendor;
    /**
     * This field is primitive, so it defaults to 0 and always appears in JSON.
     */
    private long shipmentId;

}
