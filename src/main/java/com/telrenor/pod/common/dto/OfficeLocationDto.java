/*
 * Carries one office location's identity, postal details, state code and contact numbers as a
 * response object built on BaseResponseDTO; Lombok generates its accessors, builder and both
 * constructors.
 */
package com.telrenor.pod.common.dto;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.pod.common.enums.StateCodeEnum;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
@Builder
public class OfficeLocationDto extends BaseResponseDTO {
    private Long officeLocationId;
    private String officeName;
    private Integer pinCode;
    private StateCodeEnum stateCode;
    private String city;
    private String address;
    private String pocName;
    private String pocContactNumber;
    private String agentPhoneNumber;
}
