/*
 * Maps a user identified by a required authorization token, with an active flag and a list of
 * roles. The roles are saved, loaded and deleted together with the user.
 */
package com.telrenor.pod.data.jpa.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;

import java.beans.ConstructorProperties;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.envers.Audited;

@Audited
@Entity
@Table(name = "user", indexes = { @Index(name = "authorization_index", columnList = "authorization_token") })
@JsonIgnoreProperties(value = { "deleteDate", "createdDate", "lastUpdatedDate", "isActive", "proofOfDelivery" }, allowSetters = true)
@NoArgsConstructor
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({ "isActive", "authorizationToken", "userRoles" })))
@Getter
@Setter
@ToString
@Builder
public class User extends AbstractLongEntity {

    // Stored as a non-null BIT column, and left out of JSON output but accepted from JSON input.
    @Audited
    @Column(name = "is_active", columnDefinition = "BIT", length = 1, nullable = false)
    protected Boolean isActive;

    @Column(name = "authorization_token")
    @NotNull
    private String authorizationToken;

    // Roles load eagerly by a separate select, and removing a role from the list deletes its row.
    // Each UserRole must have its user set, since that side writes user_id.
    @Fetch(FetchMode.SELECT)
    @OneToMany(mappedBy = "user", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    private List<UserRole> userRoles;
}
