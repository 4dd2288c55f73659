/*
 * Holds a shipment's courier handoff record: who received, sent and confirmed delivery, when each
 * step happened, and the courier reference and vendor. Lombok generates accessors and
 * constructors; Jackson ignores unknown JSON fields and omits nulls.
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
@AllArgsConstructor
@NoArgsConstructor
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CourierDetail extends AbstractIdEntity {
  private Long receivedDate;
  private Long sentDate;
  private Long deliveredDate;
  private String receivedBy;
  private String sentBy;
  private String deliveredConfirmationBy;
  private String courierId;
  private String courierVendor;
  private Long receivedByConsigneeDate;
}
