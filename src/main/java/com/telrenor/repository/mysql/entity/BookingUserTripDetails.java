/*
 * Maps one demand_user_trip_detail row per user id. Each row holds counts of loads posted today,
 * in the current month and in the current year, a trips_last_n_days count, and the first trip's
 * completion time and demand id. It does not extend the base entity classes, so it has no active
 * flag or lifecycle timestamps.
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

/**
 * Lombok generates getters, setters, toString and both constructors, and FieldDefaults makes each
 * unmarked field private.
 */
@FieldDefaults(level = AccessLevel.PRIVATE)
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
@Entity
@Table(name = "demand_user_trip_detail")
public class BookingUserTripDetails {

    /**
     * The database identity column assigns the id on insert, so a new instance has a null id until
     * it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    Integer id;

    @Column(name = "user_id")
    Integer userId;

    @Column(name = "loads_posted_today")
    Integer loadsPostedToday;

    @Column(name = "loads_posted_current_month")
    Integer loadsPostedCurrentMonth;

    @Column(name = "trips_last_n_days")
    Integer tripsLastNDays;

    @Column(name = "loads_posted_current_year")
    Integer loadsPostedCurrentYear;

    /**
     * Every field here is a boxed type, so each column can read back as SQL NULL instead of
     * defaulting to zero.
     */
    @Column(name = "first_trip_completion_time")
    Long firstTripCompletionTime;

    @Column(name = "first_trip_demand_id")
    BigInteger firstTripDemandId;
}
