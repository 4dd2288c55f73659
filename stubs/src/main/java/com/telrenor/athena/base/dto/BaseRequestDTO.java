package com.telrenor.athena.base.dto;

/**
 * Stand-in for the outside base library's request base class, which the POD request bodies extend.
 */
public class BaseRequestDTO {
}
