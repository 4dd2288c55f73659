package com.telrenor.pod.common.dto;

/**
 * Base of the POD DTOs that carry the id of the record they stand for.
 */
public abstract class AbstractIdEntity {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
