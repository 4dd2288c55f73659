/*
 * Audited JPA entity holding the courier handover details of a shipment: who sent and received it,
 * when, and the courier id and vendor. Lombok's @Data generates equals and hashCode from these
 * fields only, since it does not call the superclass, so the id plays no part in equality.
 */
package com.telrenor.pod.data.jpa.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.envers.Audited;

/**
 * POD Courier Entity
 *
 */
@Entity
@Table(name = "courier_detail")
@JsonIgnoreProperties(
    value = {"createdDate", "lastUpdatedDate", "podVyom", "podConsignee", "id"},
    allowSetters = true
)
@Data
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Audited
public class CourierDetail extends AbstractLongEntity {

  // Dates are plain numbers rather than date types, so any conversion is up to the code that sets
  // them.
  @Column(name = "received_date")
  private Long receivedDate;

  @Column(name = "sent_date")
  private Long sentDate;

  @Column(name = "received_by")
  private String receivedBy;

  @Column(name = "sent_by")
  private String sentBy;

  @Column(name = "courier_id")
  private String courierId;

  @Column(name = "courier_vendor")
  private String courierVendor;
}
