/*
 * Declares the three constants FOS, TSM and RM, in this order.
 */
package com.telrenor.repository.mysql.repo.report.enums;

public enum HeadType {
	FOS, TSM, RM;
}
