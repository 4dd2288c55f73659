package com.telrenor.pod.common.enums;

/**
 * Codes are sparse (1, 10, 100, 110, 500) and unrelated to ordinal; nothing here enforces uniqueness,
 * so new constants need an unused code.
 */
public enum ResponseDtoCodeEnum {
    INVALID_PHONE_NUMBER( 1,  "Invalid Phone Number" ),
    MULTIPLE_DEMAND_ATTACHED_WITH_SAME_PHONE_NUMBER( 10,  "Multiple demand attached with same phone number"),
    EMPTY_GATE_IN_GATE_OUT_POINT(100,  "Empty origin and destination"),
    SOURCE_GATE_IN_GATE_OUT_INFO_ABSENT(110,  "Source gate in gate out info missing"),
    FAILURE(500,  "Failure");

    private Integer code;
    private String responseMessage;

    ResponseDtoCodeEnum( Integer code, String responseMessage) {
        this.code = code;
        this.responseMessage = responseMessage;
    }

    public Integer getCode() {
        return code;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
