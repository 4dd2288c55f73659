/*
 * Enumerates validation failures, each carrying a fixed numeric code. A constant can be turned
 * into a ValidationError holding that code and the constant's name. findByCode goes the other way,
 * resolving a number to its constant through a lookup function built once when the enum loads.
 */
package com.telrenor.pod.data.jpa.enums;

import com.telrenor.athena.base.dto.ValidationError;
import com.telrenor.athena.utility.service.EnumMapper;

import java.util.function.Function;

public enum  ValidationErrorCode {

    INVALID_IMAGE_ID(100),
    POD_CHARGES_CANNOT_BE_UPDATED_FURTHER(200),
    POD_CHARGES_SAME_AS_PREVIOUS(201),
    POD_CHARGES_ARE_NOT_PRESENT_TO_BE_REVISED(202),
    CHARGES_REVISION_NOT_ALLOWED_BEFORE_EVERIFICATION(203);

    ValidationErrorCode(final int code){
        this.code = code;
    }

    private int code;
    /**
     * Keyed by getCode, so each constant's code must stay distinct for a number to resolve to one
     * constant.
     */
    private static final Function<Integer, ValidationErrorCode> lookupByCodeFunc = EnumMapper.lookupMap(ValidationErrorCode.class, ValidationErrorCode::getCode);

    public static ValidationErrorCode findByCode(Integer code) {
        return lookupByCodeFunc.apply(code);
    }

    /**
     * The message is name(), so renaming a constant changes the text callers receive.
     */
    public ValidationError getValidationError(){
        return new ValidationError(this.code, this.name());
    }

    public int getCode() {
        return code;
    }



}
