/*
 * Adds an acknowledgement number to the proof-of-delivery batch response; equality and toString
 * also cover the inherited list.
 */
package com.telrenor.pod.client.pojo;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class AcknowledgementResponseDto extends ProofOfDeliveryBatchResponseDto {
    private String ackNumber;

    public String getAckNumber() {
        return ackNumber;
    }

    public void setAckNumber(String ackNumber) {
        this.ackNumber = ackNumber;
    }
}
