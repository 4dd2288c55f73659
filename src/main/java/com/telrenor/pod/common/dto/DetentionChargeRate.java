/*
 * Plain Jackson-mapped row pairing a vehicle class, given by type, length and weight enums, with a
 * day number and a charge. Unknown input fields are ignored and null fields are omitted on output,
 * and no logic or validation is applied.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.telrenor.athena.base.enums.VehicleLengthEnum;
import com.telrenor.athena.base.enums.VehicleTypeEnum;
import com.telrenor.athena.base.enums.VehicleWeightEnum;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class DetentionChargeRate{
    private VehicleTypeEnum vehicleType;
    private VehicleLengthEnum vehicleLength;
    private VehicleWeightEnum vehicleWeight;
    private Integer dayNumber;
    private Integer charge;
}
