/*
 * Maps one stored image of a proof of delivery: a required type id and image URL, plus optional
 * sub-type, description, thumbnail URL and source. Lombok generates the accessors, builder and
 * constructors, and Envers keeps the row's revision history.
 */
package com.telrenor.pod.data.jpa.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;
import com.telrenor.pod.common.enums.ImageSource;

import java.beans.ConstructorProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.envers.Audited;

/**
 * Properties listed here are left out of JSON output but are still read from JSON input, because
 * allowSetters is true.
 */
@Audited
@Entity
@Table(name = "proof_of_delivery_image", indexes = { @Index(columnList = "proof_of_delivery_id") })
@JsonIgnoreProperties(value = { "deleteDate", "createdDate", "lastUpdatedDate", "proofOfDelivery" }, allowSetters = true)
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({ "proofOfDelivery", "imageTypeId", "subType", "description",
        "secureImageUrl", "thumbnailUrl", "source" })))
@NoArgsConstructor
@Getter
@Setter
@Builder
public class ProofOfDeliveryImage extends AbstractLongEntity {

    // This is the owning side of the link, so the indexed proof_of_delivery_id column is written
    // from this field.
    @ManyToOne
    @JoinColumn(name = "proof_of_delivery_id")
    @JsonIgnore
    private ProofOfDelivery proofOfDelivery;

    @Column(name = "image_type_id")
    @NotNull
    private Integer imageTypeId;

    @Column(name = "sub_type")
    private Integer subType;

    @Column(name = "description")
    private String description;

    @Column(name = "secure_image_url")
    @NotNull
    private String secureImageUrl;

    @Column(name = "thumbnail_url")
    private String thumbnailUrl;

    // The constant's name is stored, so renaming an ImageSource constant leaves existing rows
    // unreadable.
    @Column(name = "source")
    @Enumerated(EnumType.STRING)
    private ImageSource source;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProofOfDeliveryImage)) {
            return false;
        }
        ProofOfDeliveryImage other = (ProofOfDeliveryImage) o;
        // Two images are equal only when both share a non-null id, so an unsaved image equals
        // nothing but itself.
        return getId() != null && getId().equals(other.getId());
    }

    @Override
    public int hashCode() {
        // The hash must not change when the id goes from null to a value, or an image already in a
        // HashSet would be lost, so all images share this one constant.
        return 31;
    }
}
