/*
 * Declares the two constants CREATED_DATE and VERIFICATION_DATE, in this order.
 */
package com.telrenor.repository.mysql.repo.report.enums;

public enum UserMappingColumnEnum {
	CREATED_DATE,VERIFICATION_DATE
}
