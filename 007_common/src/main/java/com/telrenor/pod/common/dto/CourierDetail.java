/*
 * Records one courier leg: who sent and who received a package, when each happened, and the
 * courier's id and vendor, as a plain data holder that Jackson serializes with nulls omitted.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.beans.ConstructorProperties;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CourierDetail extends AbstractIdEntity
{
	private Long receivedDate;

	private Long sentDate;

	private String receivedBy;

	private String sentBy;

	private String courierId;

	private String courierVendor;

	/**
	 * Lets Jackson create the object through this constructor, with parameters matched to JSON
	 * names; the no-args constructor plus setters is the other path.
	 */
	@ConstructorProperties({"receivedDate", "sentDate", "receivedBy", "sentBy", "courierId", "courierVendor"})
	public CourierDetail(final Long receivedDate, final Long sentDate, final String receivedBy, final String sentBy,
			final String courierId, final String courierVendor)
	{
		this.receivedDate = receivedDate;
		this.sentDate = sentDate;
		this.receivedBy = receivedBy;
		this.sentBy = sentBy;
		this.courierId = courierId;
		this.courierVendor = courierVendor;
	}
}
