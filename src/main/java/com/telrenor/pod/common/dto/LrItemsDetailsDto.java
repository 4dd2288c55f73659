/*
 * Carries one line item's code, description, unit of measure and value, all as strings; Lombok
 * supplies accessors, equality and a builder.
 */
package com.telrenor.pod.common.dto;

import java.beans.ConstructorProperties;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
public class LrItemsDetailsDto {
	private String hsnCode;
	private String hsnString;
	private String uom;
	private String value;

	@ConstructorProperties({ "hsnCode", "hsnString", "uom", "value" })
	public LrItemsDetailsDto(final String hsnCode, final String hsnString, final String uom, final String value) {
		this.hsnCode = hsnCode;
		this.hsnString = hsnString;
		this.uom = uom;
		this.value = value;
	}

}
