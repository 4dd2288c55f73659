/*
 * Declares the constants TODAY, MTD, LAST_N_DAYS and YTD, in this order.
 */
package com.telrenor.repository.mysql.repo.report.enums;

public enum DemandColumnEnum {
	TODAY,MTD,LAST_N_DAYS,YTD
}
