package com.telrenor.pod.common.dto;

/**
 * Request body of an acknowledgement: the fields of AcknowledgementDto.
 */
public class AcknowledgementRequestDto extends AcknowledgementDto {
}
