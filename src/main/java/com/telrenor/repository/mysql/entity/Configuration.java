/*
 * JPA entity for one key and string value in the configuration table; the repository's
 * findByConfigKey returns null when the key has no row.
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
import lombok.ToString;

/**
 * One configuration value, looked up by its key.
 */
@Entity
@Table(name = "configuration")
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@ToString
public class Configuration {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * The column is named config_key explicitly, and the key lookup matches on this field.
     */
    @Column(name = "config_key")
    private String configKey;

    /**
     * Held as text, so numeric settings come back as strings that callers must parse.
     */
    @Column(name = "value")
    private String value;
}
