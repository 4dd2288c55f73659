/*
 * Maps one supply_user_trip_detail row per user id. Each row holds three families of counters, for
 * loads accepted, loads fulfilled and integer value, each split into today, mtd and ytd columns.
 * It also holds a trips_last_n_days count and the first trip's completion time and demand id.
 * Lombok generates accessors, toString and both constructors, and FieldDefaults makes every field
 * private.
 */
package com.telrenor.repository.mysql.entity;

import java.math.BigInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
@Entity
@Table(name = "supply_user_trip_detail")
public class SupplyUserTripDetails {

    /**
     * The identity column fills this on insert, so it is null on a new instance until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    Integer id;

    @Column(name = "user_id")
    Integer userId;

    @Column(name = "first_trip_completion_time")
    Long firstTripCompletionTime;

    @Column(name = "trips_last_n_days")
    Integer tripsLastNDays;

    @Column(name = "loads_accepted_today")
    Integer loadsAcceptedToday;

    @Column(name = "loads_accepted_mtd")
    Integer loadsAcceptedMtd;

    @Column(name = "loads_accepted_ytd")
    Integer loadsAcceptedYtd;

    @Column(name = "loads_fulfilled_today")
    Integer loadsFulfilledToday;

    @Column(name = "loads_fulfilled_mtd")
    Integer loadsFulfilledMtd;

    @Column(name = "loads_fulfilled_ytd")
    Integer loadsFulfilledYtd;

    /**
     * The value columns are Integer, so any total stored here is bounded by the 32-bit signed
     * range.
     */
    @Column(name = "value_today")
    Integer valueToday;

    @Column(name = "value_mtd")
    Integer valueMtd;

    @Column(name = "value_ytd")
    Integer valueYtd;

    /**
     * BigInteger matches the demandId type in CompletedTrip.
     */
    @Column(name = "first_trip_demand_id")
    BigInteger firstTripDemandId;
}
