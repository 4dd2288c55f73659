/*
 * Maps a table of reporting-authority and approving-authority pairs as a JPA entity, with its
 * identifier inherited from the base long-id entity.
 */
package com.telrenor.pod.data.jpa.entities;

import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;
import com.telrenor.pod.common.enums.Authority;

import java.beans.ConstructorProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Index;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The unique constraint lets each pair appear only once, and the index serves lookups by reporting
 * authority alone. The all-args constructor takes only these two fields, in the order its
 * ConstructorProperties names give.
 */
@Entity
@Table(name = "reconciliation_approval_authorization",
        indexes = @Index(columnList = "reporting_authority"),
        uniqueConstraints = @UniqueConstraint(
                name = "unique_key",
                columnNames = { "reporting_authority", "approving_authority" }
        ))
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({ "reportingAuthority", "approvingAuthority" })))
@NoArgsConstructor
@Getter
@Setter
@Builder
public class ReconciliationApprovalAuthority extends AbstractLongEntity {

    // Stored as the enum constant's name, so renaming a constant orphans existing rows.
    @Column(name = "reporting_authority")
    @Enumerated(EnumType.STRING)
    @NotNull
    private Authority reportingAuthority;

    // Same storage and not-null rule as reportingAuthority; nothing here stops both columns
    // holding the same authority.
    @Column(name = "approving_authority")
    @Enumerated(EnumType.STRING)
    @NotNull
    private Authority approvingAuthority;
}
