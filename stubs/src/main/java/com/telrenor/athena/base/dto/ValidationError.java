package com.telrenor.athena.base.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Stand-in for the outside base library's validation error: a code and its message.
 */
@Getter
@AllArgsConstructor
public class ValidationError {
    private final int code;
    private final String message;
}
