/*
 * Lists POD statuses, each holding a numeric code and a display description that callers read
 * through getters.
 */
package com.telrenor.pod.common.enums;

public enum PODStatus {

	/**
	 * Codes climb in steps of ten through the stages, then jump to 100 for completion and 200 for
	 * settlement outside the system.
	 */
	POD_PENDING(0, "Pod Pending"),
	POD_UPLOADED(10, "Pod Uploaded"),
	POD_EVERIFIED_BY_VYOM(20, "Pod Everified by Northwind"),
	POD_PHYSICAL_COPY_RECEIVED_BY_VYOM(30, "Pod physical copy received by Northwind"),
	POD_DISPATCHED(40, "Pod Dispatched"),
	POD_DELIVERED_TO_CONSIGNEE(50, "Pod Received by Consignee"),
	POD_APPROVED(60, "Pod approved"),
	POD_COMPLETE(100, "Pod complete"),
	POD_NOT_IN_SYSTEM(200, "Pod settled outside northwind");

	private final int code;
	private final String description;

	PODStatus(int code, String description) {
		this.code = code;
		this.description = description;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getDescription() {
		return description;
	}
}
