/*
 * Pairs the code OTH1 with the integer id 31 as shared constants.
 */
package com.telrenor.repository.mysql.constant;

public class TsmConstant {
    public static final String OTH1_CODE = "OTH1";
    public static final Integer OTH1_ID = 31;
}
