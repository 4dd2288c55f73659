/*
 * Supplies the DigitalPodStatus enum to the shared AbstractConverter by returning one of its
 * constants, which must implement EnumConvertable.
 */
package com.telrenor.pod.common.enums.converter;

import com.telrenor.athena.base.attribute.converter.AbstractConverter;
import com.telrenor.athena.base.attribute.converter.EnumConvertable;
import com.telrenor.pod.common.enums.DigitalPodStatus;

public class DigitalPodStatusConverter extends AbstractConverter{
    @Override
    public EnumConvertable getConvertableEnum() {
        // values()[0] is the first declared constant; an empty enum would throw
        // ArrayIndexOutOfBoundsException here.
        return DigitalPodStatus.values()[0];
    }
}
