/*
 * Holds the two shared string values EXTERNAL and INTERNAL.
 */
package com.telrenor.repository.mysql.constant;

public class UserTypeConstant {
    public static final String EXTERNAL = "EXTERNAL";
    public static final String INTERNAL = "INTERNAL";
}
