/*
 * Defines the proof-of-delivery statuses, each with a numeric code and display text. The 2x codes
 * cover steps before e-verification, 30 is the shared e-verified waypoint, the 3x codes repeat the
 * physical-copy steps after it, and 100 and 200 are the two settled end states.
 */
package com.telrenor.pod.common.enums;

public enum PODStatus {
	
	POD_PENDING(10, "Pod Pending"), 
	POD_UPLOADED(20, "Pod Available"),
	
	// for e-verification
	PPOD_SENT_TO_VYOM(23, "P-Pod sent to Vyom"), 
	POD_PHYSICAL_COPY_RECEIVED_BY_VYOM(25, "P-Pod received by Vyom"), 
	POD_DISPATCHED(27, "Pod Dispatched"), 
	POD_DELIVERED_TO_CONSIGNEE(29, "Pod Received by Consignor"),
	
	// common waypoint (after everification or without e-verification)
	POD_EVERIFIED_BY_VYOM(30, "Pod Everified by Vyom"), 
	
	// after e-verification
	PPOD_SENT_TO_VYOM_AFTER_EVERIFICATION(33, "P-Pod sent to Vyom"), 
	POD_PHYSICAL_COPY_RECEIVED_BY_VYOM_AFTER_EVERIFICATION(35, "P-Pod received by Vyom"), 
	POD_DISPATCHED_AFTER_EVERIFICATION(37, "Pod Dispatched"), 
	POD_DELIVERED_TO_CONSIGNEE_AFTER_EVERIFICATION(39, "Pod Received by Consignor"),
	PAYMENT_RECEIVED_FROM_CONSIGNOR(40, "Payment Received from Consignor"), 
	
	// common waypoint
	POD_COMPLETE (100, "Pod Settled through Vyom"),
	POD_NOT_IN_SYSTEM(200, "Pod Settled outside Vyom");
  
	private final int code;
	/**
	 * Descriptions are not unique (23 and 33 share text), so only the code identifies a status.
	 */
	private final String description;
	
	PODStatus(int code, String description) {
		this.code = code;
		this.description = description;
	}

	/**
	 * Scans every constant for a matching code: 30 yields POD_EVERIFIED_BY_VYOM, while an unknown
	 * code such as 15 returns null, which callers must handle.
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
		return code;
	}

	public String getDescription() {
		return description;
	}
	
}
