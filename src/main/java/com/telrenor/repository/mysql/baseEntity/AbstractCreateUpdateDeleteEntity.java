/*
 * Adds a nullable delete_date column to the active flag and create/update timestamps inherited
 * from the parent mapped superclass.
 */
package com.telrenor.repository.mysql.baseEntity;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class AbstractCreateUpdateDeleteEntity extends AbstractCreateUpdateEntity {

    /**
     * Stays null unless a caller sets it, because neither parent lifecycle callback writes this
     * field.
     */
    @Column(nullable = true, name = "delete_date")
    protected Long deleteDate;

    public Long getDeleteDate() {
        return this.deleteDate;
    }

    public void setDeleteDate(final Long deleteDate) {
        this.deleteDate = deleteDate;
    }
}
