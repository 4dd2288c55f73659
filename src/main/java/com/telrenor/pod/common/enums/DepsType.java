/*
 * Defines two deduction kinds, each tied to a fixed integer code, and turns a code back into its
 * constant through a lookup function built once from every constant's code.
 */
package com.telrenor.pod.common.enums;

import com.telrenor.athena.base.attribute.converter.EnumConvertable;
import com.telrenor.athena.utility.service.EnumMapper;

import java.util.function.Function;

/**
 * Shortage and damage, mirroring SHORTAGE_DEDUCTION and DAMAGE_DEDUCTION in
 * BalanceReconciliationType.
 */
public enum DepsType implements EnumConvertable<DepsType> {
	SHORTAGE(3), DAMAGE(2);

	private static final Function<Integer, DepsType> lookupByCodeFunc =
			EnumMapper.lookupMap(DepsType.class, DepsType::getCode);

	private final int code;

	DepsType(final int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	@Override
	public DepsType getByCode(Integer code) {
		// The result depends only on the given code, not on which constant this is called on.
		return lookupByCodeFunc.apply(code);
	}
}
