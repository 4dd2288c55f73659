/*
 * Lombok-generated value holder for one product line's HSN code, HSN text, unit of measure and
 * value, all as strings.
 */
package com.telrenor.pod.data.jpa.entities;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class DemandProductDetailsDto {

    private String hsnCode;
    private String hsnString;
    private String uom;
    private String value;
}
