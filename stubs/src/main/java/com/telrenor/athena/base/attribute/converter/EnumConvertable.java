package com.telrenor.athena.base.attribute.converter;

/**
 * Stand-in for the outside base library's contract of an enum stored by an int code.
 */
public interface EnumConvertable<E> {

    int getCode();

    E getByCode(Integer code);
}
