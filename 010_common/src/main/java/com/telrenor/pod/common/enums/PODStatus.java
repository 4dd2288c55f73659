/*
 * Lists POD statuses, each with a numeric code and display text; the codes rise in declared order
 * but leave gaps.
 */
package com.telrenor.pod.common.enums;

public enum PODStatus {

  POD_PENDING(10, "Pod Pending"),
  POD_UPLOADED(20, "Pod Uploaded"),
  PPOD_NOT_SENT_VYOM(23, "P-Pod not sent to Haulix"),
  PPOD_SENT_TO_VYOM(25, "P-Pod sent to Haulix"),
  POD_PHYSICAL_COPY_RECEIVED_BY_VYOM(26, "P-Pod received by Haulix"),
  POD_DISPATCHED(27, "Pod Dispatched"),
  POD_DELIVERED_TO_CONSIGNEE(29, "Pod Received by Consignee"),
  POD_EVERIFIED_BY_VYOM(30, "Pod Everified by Haulix"),
  POD_APPROVED(70, "Pod approved"),
  POD_COMPLETE(100, "Pod complete"),
  POD_NOT_IN_SYSTEM(200, "Pod settled outside haulix");

  /**
   * The code is separate from the ordinal, so POD_UPLOADED has code 20 while its ordinal is 1.
   */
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
