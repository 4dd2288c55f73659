/*
 * Names the request header "ph" that carries a phone number.
 */
package com.telrenor.pod.common.constants;

public class HeaderConstants {
	
	public static final String PHONE_NUMBER_HEADER = "ph"; 

}
