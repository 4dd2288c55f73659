/*
 * Gives two measuring units fixed integer codes and turns a code back into its constant; static
 * valueOf and instance getByCode both use one lookup function that EnumMapper builds from getCode.
 */
package com.telrenor.pod.common.enums;

import com.telrenor.athena.base.attribute.converter.EnumConvertable;
import com.telrenor.athena.utility.service.EnumMapper;

import java.util.function.Function;

public enum MeasuringUnit implements EnumConvertable<MeasuringUnit> {
  BOXES(1),
  DAYS(2),
  ;

  /**
   * Overloads Enum.valueOf(String); the Integer reaches the lookup without unboxing, so null is
   * not rejected here.
   */
  public static MeasuringUnit valueOf(Integer code) {
    return lookupByCodeFunc.apply(code);
  }

  /**
   * Enum constants are set up before this static field, so every code is already assigned when the
   * lookup is built.
   */
  private static final Function<Integer, MeasuringUnit> lookupByCodeFunc = EnumMapper.lookupMap(MeasuringUnit.class, MeasuringUnit::getCode);

  int code;

  public int getCode() {
    return code;
  }

  @Override
  public MeasuringUnit getByCode(Integer code) {
    return MeasuringUnit.valueOf(code);
  }

  MeasuringUnit(final int code) {
    this.code = code;
  }

}
