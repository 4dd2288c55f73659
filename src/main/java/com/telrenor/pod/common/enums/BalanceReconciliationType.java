/*
 * Lists the kinds of balance reconciliation charges and deductions, each with an integer id and a
 * display description. Two static lookup functions are built once by EnumMapper and turn an id or
 * a constant name back into a constant.
 */
package com.telrenor.pod.common.enums;

import com.telrenor.athena.utility.service.EnumMapper;
import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.function.Function;

@AllArgsConstructor
public enum BalanceReconciliationType {
    /**
     * Ids are not contiguous (6–9 and 12–14 are absent), and lookups key on these ids, not
     * ordinals, so changing an id changes what findById returns.
     */
    DETENTION_CHARGE(0,"Detention Charge"),
    @Deprecated
    LOADING_UNLOADING_CHARGE(1, "Loading Unloading Charge"),
    DAMAGE_DEDUCTION(2,"Damage Deduction"),
    SHORTAGE_DEDUCTION(3,"Shortage Deduction"),
    LOADING_CHARGE(4, "Loading Charge"),
    UNLOADING_CHARGE(5, "Unloading Charge"),
    OTHERS_CHARGES_ON_CONSIGNEE(10,"Other Charges On Consignee"),
    OTHERS_CHARGES_ON_CONSIGNOR(11,"Other Charges On Consignor"),
    TDS(15, "TDS Charges"),
    LATE_DELIVERY_CHARGES(16, "Late Delivery Charges"),
    DESTINATION_CHANGE_CHARGE(17, "Destination Change Charges"),
    UNION_CHARGE(18, "Union Charges"),
    DOCUMENT_HANDLING_CHARGE(19, "Document Handling Charges"),
    TRACKING_CHARGE(20, "Tracking Charge"),
    WEIGHBRIDGE_CHARGE(21, "Weighbridge Charge"),
    TARPAULIN_CHARGE(22, "Tarapaulin Charge"),
    MULTI_PICKUP_DELIVERY_CHARGE(23, "Multi Pickup & Delivery Charge"),
    VEHICLE_WASHING_CHARGES(24, "Vehicle Washing Charges"),
    LATE_BALANCE_CHARGES(25, "Late Balance Charges"),
    PICKUP_DELIVERY_CHARGE_IN_NO_ENTRY_AREA(26,"Pickup/Delivery Charge In No Entry Area"),
    INCIDENTAL_CHARGES(27, "Incidental Charges")
    ;

    /**
     * Enum static fields initialize after all constants exist, so getId already has a value for
     * every constant when this map is built.
     */
    private static final Function<Integer, BalanceReconciliationType> lookupByCodeFunc =
            EnumMapper.lookupMap(BalanceReconciliationType.class, BalanceReconciliationType::getId);

    /**
     * Keyed by the constant name, so findByName expects "TDS", not the description "TDS Charges".
     */
    private static final Function<String, BalanceReconciliationType> lookupByNameFunc =
            EnumMapper.lookupMap(BalanceReconciliationType.class, Enum::name);

    /**
     * For example, findById(15) resolves to TDS.
     */
    public static BalanceReconciliationType findById(final Integer id) {
        return lookupByCodeFunc.apply(id);
    }

    public static BalanceReconciliationType findByName(final String name) {
        return lookupByNameFunc.apply(name);
    }

    @Getter
    private Integer id;

    @Getter
    private String description;
}
