package com.telrenor.pod.common.enums;

/**
 * Who submitted the POD. Stored and sent by constant name.
 */
public enum PodSubmissionType {
    DRIVER,
    DELIVERY_PERSON,
    COURIER
}
