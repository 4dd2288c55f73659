/*
 * Maps the rm table by its identity id alone; this class reads and writes no other column.
 */
package com.telrenor.repository.mysql.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A RM head; user_mapping.rm_id refers to it.
 */
@Entity
@Table(name = "rm")
@NoArgsConstructor
@Getter
@Setter
public class RM {

    /**
     * The id stays null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
}
