/*
 * Lists the kinds of balance reconciliation charges and deductions, each with a numeric id and
 * display text, and finds a constant by id or constant name using lookup functions built when the
 * class loads.
 */
package com.telrenor.pod.common.enums;

import com.telrenor.athena.utility.service.EnumMapper;

import java.util.function.Function;

public enum BalanceReconciliationType {

	/**
	 * Ids are not ordinals and have gaps: TDS is ordinal 8 but id 15, so store and look up with
	 * getId, not ordinal().
	 */
	DETENTION_CHARGE(0, "Detention Charge"),
    /**
     * Deprecated but still declared, so stored id 1 still has a constant to map to.
     */
    @Deprecated LOADING_UNLOADING_CHARGE(1, "Loading Unloading Charge"),
    DAMAGE_DEDUCTION(2, "Damage Deduction"),
    SHORTAGE_DEDUCTION(3, "Shortage Deduction"),
	LOADING_CHARGE(4, "Loading Charge"),
	UNLOADING_CHARGE(5, "Unloading Charge"),
	OTHERS_CHARGES_ON_CONSIGNEE(10, "Other Charges On Consignee"),
	OTHERS_CHARGES_ON_CONSIGNOR(11, "Other Charges On Consignor"),
	TDS(15, "TDS Charges");

	private static final Function<Integer, BalanceReconciliationType> lookupByCodeFunc =
	        EnumMapper.lookupMap(BalanceReconciliationType.class, BalanceReconciliationType::getId);

	/**
	 * Keyed by name(), the constant identifier such as "TDS", not the description "TDS Charges".
	 */
	private static final Function<String, BalanceReconciliationType> lookupByNameFunc =
	    EnumMapper.lookupMap(BalanceReconciliationType.class, Enum::name);

	public static BalanceReconciliationType findById(Integer id) {
	    return lookupByCodeFunc.apply(id);
	}

	public static BalanceReconciliationType findByName(String name) {
	    return lookupByNameFunc.apply(name);
	}

	private Integer id;
	private String description;

	public Integer getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}
	

	BalanceReconciliationType(final Integer id, final String description) {
		this.id = id;
		this.description = description;
	}

}
