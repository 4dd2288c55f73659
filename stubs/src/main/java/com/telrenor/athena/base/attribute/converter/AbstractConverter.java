package com.telrenor.athena.base.attribute.converter;

import javax.persistence.AttributeConverter;

/**
 * Stand-in for the outside base library's JPA converter of an enum to its int code and back. A
 * subclass names the enum by returning any one of its constants.
 */
public abstract class AbstractConverter implements AttributeConverter<EnumConvertable, Integer> {

    public abstract EnumConvertable getConvertableEnum();

    @Override
    public Integer convertToDatabaseColumn(EnumConvertable attribute) {
        return attribute == null ? null : attribute.getCode();
    }

    @Override
    public EnumConvertable convertToEntityAttribute(Integer code) {
        return code == null ? null : (EnumConvertable) getConvertableEnum().getByCode(code);
    }
}
