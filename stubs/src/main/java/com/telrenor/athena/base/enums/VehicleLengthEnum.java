package com.telrenor.athena.base.enums;

/**
 * Stand-in for the outside base library's vehicle enum of the same name. No in-build code names a
 * constant, so it declares none.
 */
public enum VehicleLengthEnum {
}
