/*
 * Declares an enum with no constants, so it has no values.
 */
package com.telrenor.pod.common.enums;

public enum PodUpdateAction {
    ;
}
