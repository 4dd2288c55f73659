/*
 * Holds the name of the internal configuration cache.
 */
package com.telrenor.pod.common.constants;

public class CacheConstants {
	public static final String INTERNAL_CONFIGURATION_CACHE = "internalConfigurationCache";
}
