/*
 * Units of measure, with BOXES as its only constant.
 */
package com.telrenor.pod.common.enums;

public enum MeasuringUnit {
	BOXES
}
