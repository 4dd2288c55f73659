/*
 * Lists the stages of a proof-of-delivery lifecycle, each with a unique numeric code and a display
 * label; findByCode turns a stored code back into its constant by a linear scan of values().
 */
package com.telrenor.pod.common.enums;

public enum PODStatus {

    TRIP_IN_PROGRESS(5, "Trip In Progress"),
    POD_PENDING(10, "Pod Pending"),

    POD_UPLOADED(20, "Pod Uploaded"),
    PPOD_SENT_TO_VYOM(23, "P-Pod sent to Vyom"),
    POD_PHYSICAL_COPY_RECEIVED_BY_VYOM(25, "P-Pod received by Vyom"),
    POD_DISPATCHED(27, "Pod Dispatched"),
    POD_DELIVERED_TO_CONSIGNEE(29, "Pod Received by Consignor"),

    POD_EVERIFIED_BY_VYOM(30, "Pod Everified by Vyom"),


    /**
     * Codes 33 to 39 repeat the labels of codes 23 to 29, so only the code tells these stages
     * apart.
     */
    PPOD_SENT_TO_VYOM_AFTER_EVERIFICATION(33, "P-Pod sent to Vyom"),
    POD_PHYSICAL_COPY_RECEIVED_BY_VYOM_AFTER_EVERIFICATION(35, "P-Pod received by Vyom"),
    POD_DISPATCHED_AFTER_EVERIFICATION(37, "Pod Dispatched"),
    POD_DELIVERED_TO_CONSIGNEE_AFTER_EVERIFICATION(39, "Pod Received by Consignor"),

    PAYMENT_RECEIVED_FROM_CONSIGNOR(40, "Payment Received from Consignor"),
    POD_COMPLETE(100, "Pod Settled through Vyom"),
    POD_NOT_IN_SYSTEM(200,"Pod Settled outside Vyom");

    private final int code;
    private final String description;
    PODStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Returns null rather than throwing for an unused code such as 15, so callers must null-check.
     */
    public static PODStatus findByCode(int code) {
        for (PODStatus podStatus : PODStatus.values()) {
            if (podStatus.getCode() == code) {
                return podStatus;
            }
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }
}
