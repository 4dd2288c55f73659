/*
 * Pairs the code OTHRM1 with the integer id 33 as shared constants.
 */
package com.telrenor.repository.mysql.constant;

public class RmConstant {
    public static final String OTHRM1_CODE = "OTHRM1";
    public static final Integer OTHRM1_ID = 33;
}
