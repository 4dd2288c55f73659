/*
 * Accepts a phone number only when it is exactly ten ASCII digits. Null, blank, other lengths or
 * any other character give false.
 */
package com.telrenor.pod.common.utils;

import org.springframework.util.StringUtils;

public class PhoneUtility {

	public static Boolean isPhoneNumberValid (String phoneNumber) {
		Boolean isValid = true;
		if(!StringUtils.hasText(phoneNumber)) {
			isValid = false;
		} else {
			int phoneNumberLength = phoneNumber.length();
			if(phoneNumberLength == 10) {
				for(int i=0;i<10;i++) {
					char ch = phoneNumber.charAt(i);
					// "98765 4321" has ten characters but fails here on the space.
					if(ch < '0' || ch > '9') {
						isValid= false;break;
					}
				}
			} else {
				isValid = false;
			}
		}
		return isValid;
	}
}
