package com.telrenor.athena.base.enums;

/**
 * Stand-in for the outside base library's request source; the clients send its name in header "s".
 */
public enum RequestSourceEnum {
    WEB
}
