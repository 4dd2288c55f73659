/*
 * Audited JPA entity for an electronic proof-of-delivery document: a status code, the document and
 * thumbnail URLs, and the deliveries it covers. The deliveries own the link through their
 * epodDocument field, and all operations cascade to them. Orphan removal deletes a delivery once
 * it is dropped from the list.
 */
package com.telrenor.pod.data.jpa.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.envers.Audited;

/**
 * EPOD document entity
 *
 */
@Entity
@Table(name = "epod_document")
@Audited
@JsonIgnoreProperties(
    value = {"deleteDate", "isActive", "podVyomList"},
    allowSetters = true
)
@Getter
@Setter
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class EpodDocument extends AbstractLongEntity {

  // Kept out of toString so that printing a document neither loads the lazy list nor recurses
  // through each delivery back to it.
  @ToString.Exclude
  @Fetch(value = FetchMode.SELECT)
  @OneToMany(mappedBy = "epodDocument", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
  private List<ProofOfDelivery> podVyomList;

  @Column(name = "document_status")
  private Integer documentStatus;

  @Column(name = "document_url")
  private String documentUrl;

  @Column(name = "document_thumbnail_url")
  private String documentThumbnailUrl;

  // This explicit getter takes the place of Lombok's so that @JsonIgnore applies, which keeps
  // serialization from touching the lazy collection.
  @JsonIgnore
  public List<ProofOfDelivery> getPodVyomList(){
    return podVyomList;
  }

}
