/*
 * Maps the tracking_activity table to a JPA entity whose only mapped column is its key.
 */
package com.telrenor.courier.repository.mysql.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An activity recorded on a tracked docket.
 */
@Entity
@Table(name = "tracking_activity")
@NoArgsConstructor
@Getter
@Setter
public class TrackingActivity {

    /**
     * IDENTITY lets the database assign the key on insert, so id stays null until the entity is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
}
