/*
 * Pairs the configuration keys for the gate-in/gate-out pre and post windows with default values.
 * Both windows are 259200000 ms, that is 3 × 86400000.
 */
package com.telrenor.pod.common.constants;

public class ConfigDataConstants {
	
	public static final String GATE_IN_GATE_OUT_PRE_WINDOW_KEY = "GATE_IN_GATE_OUT_PRE_WINDOW_KEY";
	public static final Long GATE_IN_GATE_OUT_PRE_WINDOW_VALUE = 259200000L;/*3 days in Milli Seconds*/
	
	public static final String GATE_IN_GATE_OUT_POST_WINDOW_KEY = "GATE_IN_GATE_OUT_POST_WINDOW_KEY";
	public static final Long GATE_IN_GATE_OUT_POST_WINDOW_VALUE = 259200000L;/*3 days in Milli Seconds*/
	
}
