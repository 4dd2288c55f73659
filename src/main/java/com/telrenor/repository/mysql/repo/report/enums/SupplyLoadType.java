/*
 * Declares the two constants ACCEPTED and FULFILLED, in this order.
 */
package com.telrenor.repository.mysql.repo.report.enums;

public enum SupplyLoadType {
	ACCEPTED,FULFILLED
}
