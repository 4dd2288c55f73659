package com.telrenor.athena.base.dto;

/**
 * Stand-in for the outside base library's response base class: the POD DTOs extend it and the
 * clients return it for calls that answer with no payload.
 */
public class BaseResponseDTO {
}
