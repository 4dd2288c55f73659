/*
 * Serializable value class identifying a vehicle by type, length and weight enums; Lombok @Data
 * supplies accessors plus field-based equals and hashCode, so equal enum triples compare equal.
 */
package com.telrenor.pod.common.dto;

import com.telrenor.athena.base.enums.VehicleLengthEnum;
import com.telrenor.athena.base.enums.VehicleTypeEnum;
import com.telrenor.athena.base.enums.VehicleWeightEnum;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class VehicleDescription implements Serializable {
    private VehicleTypeEnum vehicleType;
    private VehicleLengthEnum vehicleLength;
    private VehicleWeightEnum vehicleWeight;
}
