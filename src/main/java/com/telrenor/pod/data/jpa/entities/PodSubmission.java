/*
 * Maps a row of the pod_submission table, recording a submission type with a person's name and
 * phone number. Lombok adds accessors, a builder and both constructors.
 */
package com.telrenor.pod.data.jpa.entities;

import com.telrenor.athena.database.mysql.base.entities.AbstractLongEntity;
import com.telrenor.pod.common.enums.PodSubmissionType;

import java.beans.ConstructorProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "pod_submission")
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor(onConstructor = @__({@ConstructorProperties({"type", "personName", "phoneNumber"})}))
@Builder
@Getter
@Setter
public class PodSubmission extends AbstractLongEntity {

	// Saved as the constant's name, so renaming a PodSubmissionType constant breaks reading
	// existing rows.
	@Column(name = "type")
	@Enumerated(EnumType.STRING)
	private PodSubmissionType type;

	@Column(name = "person_name")
	private String personName;

	@Column(name = "phone_number")
	private String phoneNumber;
}
