/*
 * Deprecated list of POD update kinds, holding no data or behavior.
 */
package com.telrenor.pod.common.enums;

@Deprecated
public enum PODUpdateType {
    RECONCILIATION, APPROVED, CREATED, DELIVERED_TO_CONSIGNEE, REOPENED, STATUS
}
