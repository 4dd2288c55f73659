/*
 * Pairs a source or destination gate point with gate-in and gate-out values, with Lombok-generated
 * accessors.
 */
package com.telrenor.pod.common.dto;

import com.telrenor.pod.common.enums.GateInGateOutPoint;

import java.io.Serializable;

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
public class GateInGateOutDto implements Serializable {

  private GateInGateOutPoint gateInGateOutPoint;
  /**
   * Boxed, so an unset value stays null instead of zero.
   */
  private Long gateIn;
  private Long gateOut;

}
