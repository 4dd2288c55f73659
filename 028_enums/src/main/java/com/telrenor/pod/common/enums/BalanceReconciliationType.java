/*
 * Gives each balance reconciliation kind a fixed integer id and finds a constant by its id or its
 * exact name.
 */
package com.telrenor.pod.common.enums;

public enum BalanceReconciliationType {
	DETENTION_CHARGE(0), LOADING_UNLOADING_CHARGE(1), DAMAGE_DEDUCTION(2);

	private Integer id;

	private BalanceReconciliationType(Integer id) {
		this.id = id;
	}

	/**
	 * Scans the constants in declaration order; an unknown or null id returns null.
	 */
	public BalanceReconciliationType findById(Integer id) {
		for (BalanceReconciliationType pt : values())
			if (pt.getId().equals(id))
				return pt;
		return null;
	}

	/**
	 * Matches the constant name exactly, case-sensitive, and returns null when nothing matches.
	 */
	public BalanceReconciliationType findByName(String name) {
		for (BalanceReconciliationType pt : values())
			if (pt.name().equals(name))
				return pt;
		return null;
	}

	public Integer getId() {
		return id;
	}

}
