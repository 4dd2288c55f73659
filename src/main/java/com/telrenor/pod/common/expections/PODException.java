/*
 * Checked exception that carries a ResponseDtoCodeEnum reason and, optionally, a BaseResponseDTO
 * to send back. It sets no message or cause, so handlers read the enum and DTO getters instead of
 * getMessage.
 */
package com.telrenor.pod.common.expections;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.pod.common.enums.ResponseDtoCodeEnum;

public class PODException extends Exception {

	private static final long serialVersionUID = 896441296542687754L;
	
	private ResponseDtoCodeEnum responseDtoCodeEnum;
	private BaseResponseDTO baseResponseDTO;
	
	public PODException(ResponseDtoCodeEnum responseDtoCodeEnum) {
		super();
		this.responseDtoCodeEnum = responseDtoCodeEnum;
	}
	
	/**
	 * The single-argument constructor leaves baseResponseDTO null, so getBaseResponseDTO can
	 * return null.
	 */
	public PODException(ResponseDtoCodeEnum responseDtoCodeEnum, BaseResponseDTO baseResponseDTO) {
		super();
		this.responseDtoCodeEnum = responseDtoCodeEnum;
		this.baseResponseDTO = baseResponseDTO;
	}

	public ResponseDtoCodeEnum getResponseDtoCodeEnum() {
		return responseDtoCodeEnum;
	}
	
	public BaseResponseDTO getBaseResponseDTO() {
		return baseResponseDTO;
	}
	
}
