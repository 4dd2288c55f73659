/*
 * Defines the fixed set of POD statuses, each pairing a numeric code with readable description
 * text.
 */
package com.telrenor.pod.common.enums;

public enum PODStatus {

	/**
	 * Codes rise strictly in declaration order, from 10 up to 200, with gaps between them, so they
	 * do not match ordinal() values.
	 */
	POD_PENDING(10,"Pod Pending"),
	POD_UPLOADED(20,"Pod Uploaded"),
	PPOD_SENT_TO_VYOM(23,"P-Pod sent to Vyom"),
	POD_PHYSICAL_COPY_RECEIVED_BY_VYOM(25,"P-Pod received by Vyom"),
	POD_DISPATCHED(27,"Pod Dispatched"),
	POD_DELIVERED_TO_CONSIGNEE(29,"Pod Received by Consignor"),
	POD_EVERIFIED_BY_VYOM(30,"Pod Everified by Vyom"),
	PAYMENT_RECEIVED_FROM_CONSIGNOR(40,"Payment Received from Consignor"),
	POD_COMPLETE(100,"Pod Settled through Vyom"),
	POD_NOT_IN_SYSTEM(200,"Pod Settled outwwde Vyom");

	private final int code;
	private final String description;

	private PODStatus(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() { return code; }
	public String getDescription() { return description; }
}
