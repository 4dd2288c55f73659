/*
 * Holds five shared string values: SELF, FOS, TSM, RM and OTHERS, each equal to its constant name.
 */
package com.telrenor.repository.mysql.constant;

public class ReferredViaConstant {
    public static final String SELF = "SELF";
    public static final String FOS = "FOS";
    public static final String TSM = "TSM";
    public static final String RM = "RM";
    public static final String OTHERS = "OTHERS";
}
