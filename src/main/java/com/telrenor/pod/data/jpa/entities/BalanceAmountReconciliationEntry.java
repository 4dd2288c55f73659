/*
 * JPA entity, audited by Envers, recording one named deviation in the final balance amount of a
 * proof of delivery, together with its count, unit, approval flag, reporting authority and
 * reconciliation type. Each row links to its delivery through proof_of_delivery_id. The unique
 * constraint lets a given description appear at most once for each delivery and revision. Jackson
 * leaves the timestamps and the parent link out of output but still accepts them on input.
 */
package com.telrenor.pod.data.jpa.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;
import com.telrenor.pod.common.enums.Authority;
import com.telrenor.pod.common.enums.MeasuringUnit;
import com.telrenor.pod.common.enums.converter.MeasuringUnitConvertor;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.envers.Audited;

/**
 * A deviation in the final balance amount of a proof of delivery.
 *
 */
@Audited
@Entity
@Table(
    name = "balance_amount_reconciliation_entry",
    indexes = @Index(columnList = "proof_of_delivery_id"),
    uniqueConstraints = {
        @UniqueConstraint(columnNames = {"description", "proof_of_delivery_id", "revision"})
    }
)
@JsonIgnoreProperties(
    value = {"deleteDate", "createdDate", "lastUpdatedDate", "proofOfDelivery"},
    allowSetters = true
)
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class BalanceAmountReconciliationEntry extends AbstractLongEntity {

  @ManyToOne
  @JoinColumn(name = "proof_of_delivery_id")
  private ProofOfDelivery proofOfDelivery;

  @Column(name = "description")
  @NotNull
  private String description;

  @Column(name = "amount")
  @NotNull
  @Builder.Default
  private Integer amount = 0;

  // NOT NULL is enforced only by the column definition and not by bean validation, so the builder
  // default of zero is what keeps built entries insertable.
  @Column(name = "count", columnDefinition = "int NOT NULL")
  @Builder.Default
  private Integer count = 0;

  @Column(name = "unit")
  @Convert(converter = MeasuringUnitConvertor.class)
  @Builder.Default
  private MeasuringUnit unit = MeasuringUnit.DAYS;

  @Column(name = "approved")
  private Boolean approved;

  @Column(name = "amount_reporting_authority")
  @NotNull
  @Enumerated(EnumType.STRING)
  private Authority amountReportingAuthority;

  @Column(name = "reconciliation_type_id")
  @NotNull
  private Integer reconciliationTypeId;

  @Column(name = "revision")
  private Integer revision;

  // Entries are equal only by database id, so two unsaved entries with null ids are equal only if
  // they are the same instance.
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BalanceAmountReconciliationEntry)) return false;
    final BalanceAmountReconciliationEntry other = (BalanceAmountReconciliationEntry) o;
    return getId() != null && getId().equals(other.getId());
  }

  // A constant hash stays the same when persisting assigns the id, so an entry placed in a hash
  // set before saving can still be found after; every entry lands in the same bucket.
  @Override
  public int hashCode() {
    return 31;
  }
}
