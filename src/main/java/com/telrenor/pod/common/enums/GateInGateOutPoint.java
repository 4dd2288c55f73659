/*
 * Two gate points, source and destination, each with a fixed numeric code and display message.
 */
package com.telrenor.pod.common.enums;

public enum GateInGateOutPoint {
    SOURCE( 1,  "Source" ),
    DESTINATION( 2,  "Destination");

    /**
     * Codes 1 and 2 differ from the ordinals 0 and 1.
     */
    private Integer code;
    private String responseMessage;

    GateInGateOutPoint( Integer code, String responseMessage) {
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
