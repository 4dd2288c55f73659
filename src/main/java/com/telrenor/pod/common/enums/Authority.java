/*
 * Enumerates three authority values: consignee, consignor and operation.
 */
package com.telrenor.pod.common.enums;

public enum Authority {
    CONSIGNEE,
    CONSIGNOR,
    OPERATION
}
