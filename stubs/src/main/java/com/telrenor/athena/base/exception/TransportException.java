package com.telrenor.athena.base.exception;

/**
 * Stand-in for the outside base library's transport failure: a non-2xx answer or an I/O failure of
 * a call made through TransportService.
 */
public class TransportException extends Exception {
    private static final long serialVersionUID = 1L;

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
