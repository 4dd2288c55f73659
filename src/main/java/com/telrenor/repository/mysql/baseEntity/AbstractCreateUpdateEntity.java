/*
 * JPA mapped superclass that gives each subclass entity an active flag and epoch-millisecond
 * creation and last-update times. The persistence provider runs onCreate before the first insert
 * and onUpdate before each later update. As a result, the callbacks overwrite timestamp values
 * written through setters before those events.
 */
package com.telrenor.repository.mysql.baseEntity;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

@MappedSuperclass
public abstract class AbstractCreateUpdateEntity {

    public AbstractCreateUpdateEntity() {
    }

    @Column(name = "is_active", columnDefinition = "BIT", length = 1, nullable = false)
    protected boolean isActive;

    @Column(nullable = false, name = "created_date")
    protected long createdDate;

    @Column(nullable = false, name = "last_updated_date")
    protected long lastUpdatedDate;

    @PrePersist
    protected void onCreate() {
        // Both columns take the same clock reading, so a row that was never updated has
        // created_date equal to last_updated_date.
        this.lastUpdatedDate = this.createdDate = System.currentTimeMillis();
        // Every new row starts active, even when setActive(false) was called before persisting.
        this.isActive = true;
    }

    @PreUpdate
    protected void onUpdate() {
        // Only lastUpdatedDate is refreshed here, and createdDate keeps its stored value.
        this.lastUpdatedDate = System.currentTimeMillis();
    }

    public boolean isActive() {
        return this.isActive;
    }

    public long getCreatedDate() {
        return this.createdDate;
    }

    public long getLastUpdatedDate() {
        return this.lastUpdatedDate;
    }

    public void setActive(final boolean active) {
        this.isActive = active;
    }

    public void setCreatedDate(final long createdDate) {
        this.createdDate = createdDate;
    }

    public void setLastUpdatedDate(final long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }
}
