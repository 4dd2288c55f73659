/*
 * Adds a demand id to the shared base response; Lombok's all-args constructor takes only demandId,
 * not inherited fields.
 */
package com.telrenor.pod.common.dto;

import com.telrenor.athena.base.dto.BaseResponseDTO;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class DemandIdBaseResponseDto extends BaseResponseDTO {

  private Long demandId;

}
