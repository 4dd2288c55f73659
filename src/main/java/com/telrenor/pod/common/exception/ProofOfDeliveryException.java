/*
 * Checked exception that carries a ResponseDtoCodeEnum next to its message, so a catcher can
 * report a response code. The constructors that take only a message fall back to FAILURE.
 */
package com.telrenor.pod.common.exception;

import com.telrenor.pod.common.enums.ResponseDtoCodeEnum;

public class ProofOfDeliveryException extends Exception {
    private static final long serialVersionUID = 896441296542687754L;

    private ResponseDtoCodeEnum responseDtoCodeEnum;

    public ProofOfDeliveryException(ResponseDtoCodeEnum responseDtoCodeEnum, String msg) {
        super(msg);
        this.responseDtoCodeEnum = responseDtoCodeEnum;
    }

    public ProofOfDeliveryException(ResponseDtoCodeEnum responseDtoCodeEnum) {
        // The message becomes the constant's name, so FAILURE gives the message "FAILURE"; a null
        // code throws NullPointerException here.
        super(responseDtoCodeEnum.name());
        this.responseDtoCodeEnum = responseDtoCodeEnum;
    }

    public ProofOfDeliveryException(String msg) {
        super(msg);
        // Defaulting to FAILURE means a message-only exception still carries a code for
        // getResponseDtoCodeEnum.
        responseDtoCodeEnum = ResponseDtoCodeEnum.FAILURE;
    }

    public ProofOfDeliveryException(String msg, Throwable cause) {
        super(msg, cause);
        responseDtoCodeEnum = ResponseDtoCodeEnum.FAILURE;
    }

    public ResponseDtoCodeEnum getResponseDtoCodeEnum() {
        return responseDtoCodeEnum;
    }
}
