package com.telrenor.courier.client.dto.enums;

/**
 * Courier vendors whose dockets are tracked. Stored by constant name.
 */
public enum CourierVendor {
    BLUEDART,
    DELHIVERY,
    DTDC
}
