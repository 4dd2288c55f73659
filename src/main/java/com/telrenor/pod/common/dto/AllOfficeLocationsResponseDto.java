/*
 * Response body that adds a list of office locations to the fields of BaseResponseDTO.
 */
package com.telrenor.pod.common.dto;

import com.telrenor.athena.base.dto.BaseResponseDTO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Without callSuper, toString prints only officeLocations and leaves out the inherited fields.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AllOfficeLocationsResponseDto extends BaseResponseDTO {
    private List<OfficeLocationDto> officeLocations;
}
