/*
 * Thirteen named update kinds, declared as plain constants with no fields or behavior.
 */
package com.telrenor.pod.common.enums;

public enum PODUpdateType {
  RECONCILIATION,
  REVISION,
  APPROVED,
  CREATED,
  TRIP_IN_PROGRESS,
  IMAGE_ADDED,
  IMAGE_REMOVED,
  DELIVERED_TO_CONSIGNEE,
  REOPENED,
  STATUS,
  DISAPPROVED,
  ACKNOWLEDGEMENT,
  CHARGES_SAVE
}
