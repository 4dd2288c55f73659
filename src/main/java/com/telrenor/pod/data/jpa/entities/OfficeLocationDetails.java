/*
 * Maps a row of the office_location_details table to an entity. Lombok generates accessors, a
 * toString that includes the inherited fields, an empty constructor for JPA and an all-fields
 * constructor.
 */
package com.telrenor.pod.data.jpa.entities;

import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;
import com.telrenor.pod.common.enums.StateCodeEnum;

import java.beans.ConstructorProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The ConstructorProperties names label the all-fields constructor's parameters in field
 * declaration order, so adding, removing or reordering a field needs the same change to that list.
 */
@Getter
@Setter
@ToString(callSuper = true)
@AllArgsConstructor(onConstructor = @__({ @ConstructorProperties({
	"officeName", "pinCode", "stateCode", "city", "address", "pocName", "pocContactNumber", "isActive",
	"agentPhoneNumber" }) }))
@NoArgsConstructor
@Table(name = "office_location_details")
@Entity
public class OfficeLocationDetails extends AbstractLongEntity {
	@Column(name = "office_name", columnDefinition = "VARCHAR(255)")
	private String officeName;

	@Column(name = "pin_code")
	private Integer pinCode;

	// Stored as the enum constant's name, so renaming a StateCodeEnum constant leaves existing
	// rows unreadable.
	@Column(name = "state_code")
	@Enumerated(EnumType.STRING)
	private StateCodeEnum stateCode;

	@Column(name = "city")
	private String city;

	@Column(name = "address", columnDefinition = "TEXT")
	private String address;

	@Column(name = "poc_name")
	private String pocName;

	@Column(name = "poc_contact_number")
	private String pocContactNumber;

	@Column(name = "is_active", columnDefinition = "BIT", length = 1, nullable = false)
	protected Boolean isActive;
	
	@Column(name = "agent_phone_number")
	private String agentPhoneNumber;
	
}
