/*
 * Enumerates balance reconciliation categories, each pairing a numeric id with display text, and
 * resolves a category from either its id or its constant name.
 */
package com.telrenor.pod.common.enums;

public enum BalanceReconciliationType {
    DETENTION_CHARGE(0, "Detention"),
    LOADING_UNLOADING_CHARGE(1, "Loading/Unloading"),
    DAMAGE_DEDUCTION(2, "Damage"),
    OTHERS_CHARGES_ON_CONSIGNEE(10, "Other"),
    OTHERS_CHARGES_ON_CONSIGNOR(11, "Other (Supplier)"),
    TDS(15, "TDS");

    private Integer id;
    private String text;
    BalanceReconciliationType(Integer id, String text) {
        this.id = id;
        this.text = text;
    }
    /**
     * Scans values() linearly; the ids are sparse (0, 1, 2, 10, 11, 15), so an id such as 3, or a
     * null argument, matches nothing and yields null.
     */
    public static BalanceReconciliationType findById(final Integer id) {
        for (BalanceReconciliationType balanceReconciliationType : BalanceReconciliationType.values()) {
            if (balanceReconciliationType.getId().equals(id))
                return balanceReconciliationType;
        }
        return null;
    }
    /**
     * Compares the constant name case-sensitively, not the display text: "TDS" resolves, but
     * "Damage" returns null.
     */
    public static BalanceReconciliationType findByName(final String name) {
        for (BalanceReconciliationType balanceReconciliationType : BalanceReconciliationType.values()) {
            if (balanceReconciliationType.name().equals(name))
                return balanceReconciliationType;
        }
        return null;
    }

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
