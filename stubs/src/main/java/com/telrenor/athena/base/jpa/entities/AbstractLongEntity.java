package com.telrenor.athena.base.jpa.entities;

import com.telrenor.repository.mysql.baseEntity.AbstractCreateUpdateDeleteEntity;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Stand-in for the outside base library's JPA base entity: the project's create/update/delete
 * columns plus a generated Long id.
 */
@MappedSuperclass
public abstract class AbstractLongEntity extends AbstractCreateUpdateDeleteEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    protected Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
