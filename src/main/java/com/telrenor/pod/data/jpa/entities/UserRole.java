/*
 * Maps one role name held by a user, and the user_id foreign key is written from this side.
 */
package com.telrenor.pod.data.jpa.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;

import java.beans.ConstructorProperties;

import javax.persistence.Column;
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
import org.hibernate.envers.NotAudited;

@Audited
@Entity
@Table(name = "user_role")
@JsonIgnoreProperties(value = { "deleteDate", "createdDate", "lastUpdatedDate", "user" }, allowSetters = true)
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({ "user", "userRole" })))
@NoArgsConstructor
@Getter
@Setter
@Builder
@ToString(exclude = "user")
public class UserRole extends AbstractLongEntity {

    // Neither this link nor the role name is audited, so Envers revisions of a role carry neither
    // field declared here.
    @NotAudited
    @ManyToOne
    @JoinColumn(name = "user_id")
    @JsonIgnore
    private User user;

    @Column(name = "user_role")
    @NotAudited
    private String userRole;
}
