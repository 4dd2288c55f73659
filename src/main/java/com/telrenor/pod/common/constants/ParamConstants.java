/*
 * Short string keys naming phone number, demand id, gate point and timestamp parameters.
 */
package com.telrenor.pod.common.constants;

public class ParamConstants {

  public static final String PHONE_NUMBER_HEADER = "ph";
  public static final String DEMAND_ID = "did";
  public static final String GATE_IN_GATE_OUT_POINT = "point";
  public static final String TIMESTAMP = "t";
}
