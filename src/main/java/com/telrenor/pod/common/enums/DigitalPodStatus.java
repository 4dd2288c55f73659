/*
 * Pairs each digital POD status with an integer code and converts back, so the EnumConvertable
 * contract can turn a stored code into a constant through a lookup built once from every
 * constant's getCode.
 */
package com.telrenor.pod.common.enums;

import com.telrenor.athena.base.attribute.converter.EnumConvertable;
import com.telrenor.athena.utility.service.EnumMapper;

import java.util.function.Function;

public enum DigitalPodStatus implements EnumConvertable<DigitalPodStatus> {

  TRIP_IN_PROGRESS(5),
  POD_PENDING(10),
  POD_UPLOADED(20),
  POD_CHARGE_SAVED(30),
  POD_EVERIFIED(40),
  ;

  public static DigitalPodStatus valueOf(int code) {
    return lookupByCodeFunc.apply(code);
  }

  private static final Function<Integer, DigitalPodStatus> lookupByCodeFunc =
      EnumMapper.lookupMap(DigitalPodStatus.class, DigitalPodStatus::getCode);

  @Override
  public DigitalPodStatus getByCode(Integer code) {
    // Unboxes the Integer to reach valueOf(int), so a null code throws NullPointerException.
    return valueOf(code);
  }

  private int code;

  public int getCode() {
    return code;
  }

  DigitalPodStatus(final int code) {
    this.code = code;
  }
}
