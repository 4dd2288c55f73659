/*
 * Holds the two shared string values DEMAND and SUPPLY.
 */
package com.telrenor.repository.mysql.constant;

public class Constants {
    public static final String DEMAND = "DEMAND";
    public static final String SUPPLY = "SUPPLY";
}
