/*
 * Lists proof-of-delivery statuses, each with a fixed integer code and a display description, and
 * maps a stored code back to its constant by scanning all values.
 */
package com.telrenor.pod.common.enums;

public enum PODStatus {
    POD_PENDING(10, "Pod Pending"),
    POD_UPLOADED(20, "Pod Uploaded"),
    PPOD_SENT_TO_VYOM(23, "P-Pod sent to Vyom"),
    POD_PHYSICAL_COPY_RECEIVED_BY_VYOM(25, "P-Pod received by Vyom"),
    POD_DISPATCHED(27, "Pod Dispatched"),
    POD_DELIVERED_TO_CONSIGNEE(29, "Pod Received by Consignor"),
    POD_EVERIFIED_BY_VYOM(30, "Pod Everified by Vyom"),
    /**
     * Shares its description with PPOD_SENT_TO_VYOM, as the three constants after it do with their
     * earlier counterparts, so only the code tells them apart.
     */
    PPOD_SENT_TO_VYOM_AFTER_EVERIFICATION(33, "P-Pod sent to Vyom"),
    POD_PHYSICAL_COPY_RECEIVED_BY_VYOM_AFTER_EVERIFICATION(35, "P-Pod received by Vyom"),
    POD_DISPATCHED_AFTER_EVERIFICATION(37, "Pod Dispatched"),
    POD_DELIVERED_TO_CONSIGNEE_AFTER_EVERIFICATION(39, "Pod Received by Consignor"),
    PAYMENT_RECEIVED_FROM_CONSIGNOR(40, "Payment Received from Consignor"),
    POD_COMPLETE(100, "Pod Settled through Vyom"),
    POD_NOT_IN_SYSTEM(200, "Pod Settled outside Vyom");

    private final int code;
    private final String description;

    private PODStatus(int code, String description){
        this.code = code;
        this.description = description;
    }

    /**
     * Returns null for any code not declared, such as 15, so callers must check the result before
     * using it.
     */
    public static PODStatus findByCode(final int code) {
        for (PODStatus podStatus : PODStatus.values()) {
            if (podStatus.getCode() == code)
                return podStatus;
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
