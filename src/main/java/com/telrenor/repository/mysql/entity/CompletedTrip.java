/*
 * Maps the completed_trip table. Each row links a demand id to a demand-side and a supply-side
 * user id, with a completion time and one integer value for each side. Lombok supplies accessors
 * and both constructors but no toString, unlike the two trip-detail entities.
 */
package com.telrenor.repository.mysql.entity;

import java.math.BigInteger;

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

@Entity
@Table(name = "completed_trip")
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class CompletedTrip {

    /**
     * BigInteger id, generated by the database identity column when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private BigInteger id;

    /**
     * BigInteger, the same type the trip-detail entities use for first_trip_demand_id.
     */
    @Column(name = "demand_id")
    private BigInteger demandId;

    @Column(name = "demand_user_id")
    private Integer demandUserId;

    @Column(name = "supply_user_id")
    private Integer supplyUserId;

    @Column(name = "demand_value")
    private Integer demandValue;

    @Column(name = "completion_time")
    private Long completionTime;

    @Column(name = "supply_value")
    private Integer supplyValue;
}
