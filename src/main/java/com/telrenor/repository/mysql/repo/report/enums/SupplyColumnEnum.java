/*
 * Declares the three constants TODAY, MTD and YTD, in this order.
 */
package com.telrenor.repository.mysql.repo.report.enums;

public enum SupplyColumnEnum {
	TODAY,MTD,YTD
}
