/*
 * Response carrying a demand id and a list of gate-in/gate-out records; its all-args constructor
 * takes only that list.
 */
package com.telrenor.pod.common.dto;

import java.util.List;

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
public class GateInOutResponseDto extends DemandIdBaseResponseDto {

  private List<GateInGateOutDto> gateInGateOutDtoList;

}
