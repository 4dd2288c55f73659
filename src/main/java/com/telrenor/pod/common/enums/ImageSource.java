/*
 * Two possible origins that an image's source field can hold.
 */
package com.telrenor.pod.common.enums;

public enum ImageSource {
  CRM,
  SUPPLY
}
