/*
 * JPA entity for the tsm table, holding a phone number and a position as latitude and longitude
 * next to the database-generated id.
 */
package com.telrenor.repository.mysql.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A TSM head; user_mapping.tsm_id refers to it, and its position finds the nearest TSM.
 */
@Entity
@Table(name = "tsm")
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class TSM {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "phone_number")
    private String phoneNumber;

    /**
     * Latitude and longitude are boxed Doubles, so a row without a position reads back as null
     * here, and distance code using these fields has to handle that.
     */
    @Column(name = "latitude")
    private Double latitude;

    @Column(name = "longitude")
    private Double longitude;
}
