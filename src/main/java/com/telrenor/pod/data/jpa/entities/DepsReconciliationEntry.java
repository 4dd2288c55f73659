/*
 * Maps each reconciliation entry to a row of deps_reconciliation_entry, with Hibernate Envers
 * recording every change in audit tables. Each row links to one proof of delivery and holds a
 * type, unit count, optional unit, amount and revision.
 */
package com.telrenor.pod.data.jpa.entities;

import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;
import com.telrenor.pod.common.enums.DepsType;
import com.telrenor.pod.common.enums.MeasuringUnit;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.envers.Audited;

@Audited
@Entity
@Table(name = "deps_reconciliation_entry")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString(callSuper = true)
public class DepsReconciliationEntry extends AbstractLongEntity {

    /**
     * Many entries may share one proof of delivery; the join column is nullable by default.
     */
    @ManyToOne
    @JoinColumn(name = "proof_of_delivery_id")
    private ProofOfDelivery proofOfDelivery;

    /**
     * Stored as the constant's name, so renaming a DepsType constant stops old rows from mapping.
     */
    @Column(name = "deps_type", columnDefinition = "VARCHAR NOT NULL")
    @Enumerated(EnumType.STRING)
    private DepsType depsType;

    /**
     * NOT NULL only shapes generated DDL; a null Integer is rejected by the database on write.
     */
    @Column(name="no_of_units", columnDefinition = "int NOT NULL")
    private Integer noOfUnits;

    /**
     * Unlike the other columns, unit is nullable.
     */
    @Column(name="unit")
    @Enumerated(EnumType.STRING)
    private MeasuringUnit unit;

    @Column(name="amount", columnDefinition = "int NOT NULL")
    private Integer amount;

    @Column(name="revision", columnDefinition = "int NOT NULL")
    private Integer revision;
}
