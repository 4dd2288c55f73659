/*
 * Gives each balance reconciliation kind a fixed integer id and finds a constant again by that id
 * or by its constant name, using lookup functions built once when the enum class loads.
 */
package com.telrenor.pod.common.enums;

import com.telrenor.athena.utility.service.EnumMapper;

import java.util.function.Function;

public enum BalanceReconciliationType {
    /**
     * Ids skip values after 3 and 11, so ordinal() cannot stand in for getId().
     */
    DETENTION_CHARGE(0),
    LOADING_UNLOADING_CHARGE(1),
    DAMAGE_DEDUCTION(2),
    SHORTAGE_DEDUCTION(3),
    OTHERS_CHARGES_ON_CONSIGNEE(10),
    OTHERS_CHARGES_ON_CONSIGNOR(11),
    TDS(15);
    /**
     * These fields follow the constants, so the constants exist when the lookups are built; for
     * example, findById(15) returns TDS.
     */
    private static final Function<Integer, BalanceReconciliationType>
      lookupByCodeFunc = EnumMapper.lookupMap(BalanceReconciliationType.class, BalanceReconciliationType::getId);
    private static final Function<String, BalanceReconciliationType>
      lookupByNameFunc = EnumMapper.lookupMap(BalanceReconciliationType.class, BalanceReconciliationType::name);
    private Integer id;

    public static BalanceReconciliationType findById(Integer id) {
        return lookupByCodeFunc.apply(id);
    }

    public static BalanceReconciliationType findByName(String name) {
        return lookupByNameFunc.apply(name);
    }

    public Integer getId() {
        return id;
    }

    BalanceReconciliationType(final Integer id) {
        this.id = id;
    }
}
