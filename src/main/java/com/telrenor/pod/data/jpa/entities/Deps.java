/*
 * Audited JPA entity for one deps entry of a proof of delivery: a type, a count in a measuring
 * unit, and an amount, tagged with a revision. Each entry points to its delivery through
 * proof_of_delivery_id. Unlike the balance reconciliation entry, it has no builder defaults and no
 * custom equals, so equality is object identity.
 */
package com.telrenor.pod.data.jpa.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;
import com.telrenor.pod.common.enums.DepsType;
import com.telrenor.pod.common.enums.MeasuringUnit;
import com.telrenor.pod.common.enums.converter.DepsTypeConvertor;
import com.telrenor.pod.common.enums.converter.MeasuringUnitConvertor;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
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

/**
 * Deps entry of a proof of delivery.
 *
 */
@Audited
@Entity
@Table(name = "deps")
@JsonIgnoreProperties(
    value = {"deleteDate", "createdDate", "lastUpdatedDate", "proofOfDelivery"},
    allowSetters = true
)
@Getter
@Setter
@ToString(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Deps extends AbstractLongEntity {

  // Hidden from JSON output but still writable from input, per the allowSetters setting above.
  // Left out of toString, since the delivery prints its deps.
  @ToString.Exclude
  @ManyToOne
  @JoinColumn(name = "proof_of_delivery_id")
  private ProofOfDelivery proofOfDelivery;

  // The converter decides how the type is stored in the column; an unset type is saved as whatever
  // the converter returns for null.
  @Column(name = "deps_type")
  @Convert(converter = DepsTypeConvertor.class)
  private DepsType depsType;

  // Count, amount and revision are NOT NULL only in the generated schema and have no defaults
  // here, so a builder call that omits any of them fails at insert time.
  @Column(name = "count", columnDefinition = "int NOT NULL")
  private Integer count;

  @Column(name = "unit")
  @Convert(converter = MeasuringUnitConvertor.class)
  private MeasuringUnit unit;

  @Column(name = "amount", columnDefinition = "int NOT NULL")
  private Integer amount;

  @Column(name = "revision", columnDefinition = "int NOT NULL")
  private Integer revision;
}
