/*
 * Holds the comma that separates client delivery ids.
 */
package com.telrenor.pod.common.constants;

public class CommonConstants {
     public static final String CLIENT_DELIVERY_ID_DELIMITER = ",";

}
