/*
 * Lists the charge and deduction kinds used in balance reconciliation, each with a fixed numeric
 * id. Two lookup functions are built once in the static block, and findById and findByName simply
 * delegate to them.
 */
package com.telrenor.pod.common.enums;

import com.telrenor.athena.utility.service.EnumMapper;

import java.util.function.Function;

public enum BalanceReconciliationType {

    DETENTION_CHARGE(0),
    @Deprecated
    LOADING_UNLOADING_CHARGE(1),
    DAMAGE_DEDUCTION(2),
    SHORTAGE_DEDUCTION(3),
    LOADING_CHARGE(4),
    UNLOADING_CHARGE(5),
    /**
     * Ids skip from 5 to 10 and from 11 to 15, so store and look up getId values rather than
     * ordinal().
     */
    OTHERS_CHARGES_ON_CONSIGNEE(10),
    OTHERS_CHARGES_ON_CONSIGNOR(11),
    TDS(15);

    private static final Function<Integer, BalanceReconciliationType> lookupByCodeFunc;
    private static final Function<String, BalanceReconciliationType> lookupByNameFunc;

    static {
        // Enum constants are constructed before this static block runs, so getId already returns
        // each id when EnumMapper reads it.
        lookupByCodeFunc = EnumMapper.lookupMap(BalanceReconciliationType.class, BalanceReconciliationType::getId);
        lookupByNameFunc = EnumMapper.lookupMap(BalanceReconciliationType.class, BalanceReconciliationType::name);
    }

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

    BalanceReconciliationType(final Integer id){
        this.id = id;
    }

}
