/*
 * Lists error reasons for responses, each with an Integer code and a message; PODException carries
 * one of these to describe why a request failed.
 */
package com.telrenor.pod.common.enums;

public enum ResponseDtoCodeEnum {

	INVALID_PHONE_NUMBER(1, "Invalid Phone Number"),
	MULTIPLE_DEMAND_ATTACHED_WITH_SAME_PHONE_NUMBER(10, "Multiple demand attached with same phone number");
	
	private Integer code;
	private String responseMessage;
	
	private ResponseDtoCodeEnum(Integer code, String responseMessage) {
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
