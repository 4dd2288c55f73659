package com.telrenor.pod.common.enums;

/**
 * Shortage and damage, mirroring SHORTAGE_DEDUCTION and DAMAGE_DEDUCTION in
 * BalanceReconciliationType.
 */
public enum DepsType {
	SHORTAGE, DAMAGE;
}
