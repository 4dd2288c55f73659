/*
 * Defines the balance reconciliation types, each with a fixed Integer id, and finds them by id or
 * exact constant name, returning null when nothing matches.
 */
package com.telrenor.pod.common.enums;

public enum  BalanceReconciliationType {
  DETENTION_CHARGE (0),
  LOADING_UNLOADING_CHARGE (1),
  DAMAGE_DEDUCTION (2),
  
  OTHERS_DUE_CONSIGNEE (10),
  OTHERS_DUE_CONSIGNOR (11),
  
  TDS (15)
  ;

  private Integer id;
  
  private BalanceReconciliationType(Integer id) {
    this.id = id;
  }
  
  /**
   * Scans the constants in order, so findById(15) gives TDS, while an id between the groups, such
   * as 3, or a null id gives null.
   */
  public static BalanceReconciliationType findById(Integer id) {
    for(BalanceReconciliationType balanceReconciliationType : values()) {
      if(balanceReconciliationType.getId().equals(id)) {
        return balanceReconciliationType;
      }
    }
    return null;
  }
  
  /**
   * Matching is exact and case-sensitive, so "TDS" finds TDS, but "tds" or null gives null.
   */
  public static BalanceReconciliationType findByName(String name) {
    for(BalanceReconciliationType balanceReconciliationType : values()) {
      if(balanceReconciliationType.name().equals(name)) {
        return balanceReconciliationType;
      }
    }
    return null;
  }

  public Integer getId() {
    return id;
  }
}
