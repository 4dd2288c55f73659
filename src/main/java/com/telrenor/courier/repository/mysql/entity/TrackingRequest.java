/*
 * Maps one tracking_request row to a JPA entity: the vendor, the docket number and an active flag,
 * keyed by a database-generated id.
 */
package com.telrenor.courier.repository.mysql.entity;

import com.telrenor.courier.client.dto.enums.CourierVendor;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A request to track one docket of a courier vendor.
 */
@Entity
@Table(name = "tracking_request")
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@ToString
public class TrackingRequest {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Stored as the constant name, such as DTDC, so renaming a CourierVendor constant stops rows
     * already written from loading.
     */
    @Column(name = "vendor")
    @Enumerated(EnumType.STRING)
    private CourierVendor vendor;

    @Column(name = "docket_number")
    private String docketNumber;

    /**
     * A primitive, so a new request starts as false and a NULL in the column cannot be loaded into
     * it.
     */
    @Column(name = "is_active")
    private boolean isActive;
}
