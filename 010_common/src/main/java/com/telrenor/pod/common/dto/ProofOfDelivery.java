/*
 * Carries a proof-of-delivery record with its reconciliation entries, images, approval flags,
 * status and courier details. Approval getters default missing values to 0, and a derived,
 * output-only string formats the reconciliation amount with a sign and rupee symbol.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.telrenor.pod.common.utils.BooleanToIntegerDeserializer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDelivery extends AbstractIdEntity {
  private Long clientDeliveryId;
  private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;
  private List<ProofOfDeliveryImage> images;
  /**
   * Incoming JSON booleans are converted to integers by BooleanToIntegerDeserializer.
   */
  @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
  private Integer consigneeApproved; // boolean
  @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
  private Integer consignorApproved; // boolean
  private Boolean deliveredToConsignee;
  private Integer reconciliationAmount;
  private Integer status;
  private Long statusUpdateDate;
  private CourierDetail courierDetail;

  /**
   * Overrides the Lombok getter so callers get 0 instead of null. Jackson also writes through this
   * getter, so an unset flag appears as 0 rather than being dropped by NON_NULL.
   */
  public Integer getConsigneeApproved() {
    if (consigneeApproved == null) {
      return 0;
    }
    return consigneeApproved;
  }

  public Integer getConsignorApproved() {
    if (consignorApproved == null) {
      return 0;
    }
    return consignorApproved;
  }

  /**
   * Written on output only and ignored when reading JSON.
   */
  @JsonProperty(access = JsonProperty.Access.READ_ONLY)
  public String getReconciliationAmountDisplayString() {
    int displayAmount = reconciliationAmount == null ? 0 : reconciliationAmount;
    // Zero counts as positive. For example, null or 0 gives "+₹0", and -250 gives "-₹250".
    return (displayAmount >= 0 ? "+" : "-") + "₹" + Math.abs(displayAmount);
  }
}
