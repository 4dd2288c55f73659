/*
 * Pairs each physical POD status with an integer code from 5 to 100; the instance getByCode and
 * the static valueOf(int) both resolve codes through one shared lookup function built from
 * getCode.
 */
package com.telrenor.pod.common.enums;

import com.telrenor.athena.base.attribute.converter.EnumConvertable;
import com.telrenor.athena.utility.service.EnumMapper;

import java.util.function.Function;

public enum PhysicalPodStatus implements EnumConvertable<PhysicalPodStatus> {

  TRIP_IN_PROGRESS(5),
  POD_PENDING(10),
  POD_SENT_TO_RPOD(20),
  POD_RECEIVED_AT_RPOD(30),
  POD_SENT_TO_HO(40),
  POD_RECEIVED_AT_HO(50),
  POD_DISPATCHED_TO_DEMAND(60),
  POD_DELIVERED_TO_DEMAND(70),
  PAYMENT_RECEIVED_FROM_DEMAND(80),
  POD_COMPLETE(90),
  POD_NOT_IN_SYSTEM(100),
  ;

  public static PhysicalPodStatus valueOf(int code) {
    return lookupByCodeFunc.apply(code);
  }

  /**
   * Enum constants are initialized before later static fields, so this function only exists after
   * every constant is built, and a constructor calling valueOf would find it still null.
   */
  private static final Function<Integer, PhysicalPodStatus> lookupByCodeFunc =
      EnumMapper.lookupMap(PhysicalPodStatus.class, PhysicalPodStatus::getCode);

  @Override
  public PhysicalPodStatus getByCode(Integer code) {
    return valueOf(code);
  }

  private int code;

  public int getCode() {
    return code;
  }

  PhysicalPodStatus(final int code) {
    this.code = code;
  }
}
