/*
 * Holds one reconciliation entry whose id comes from AbstractIdEntity, plus a derived display
 * string that Jackson writes on output but ignores on input.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString(callSuper = false)
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BalanceAmountReconciliationEntry extends AbstractIdEntity {
    private String description;
    /**
     * A new instance starts at 0, but the setter or JSON can still set null.
     */
    private Integer amount = 0;
    private Boolean approved;
    private String amountReportingAuthority;
    private Integer reconciliationTypeId;

    // Sign prefix, currency symbol, then the magnitude
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getAmountDisplayString() {
        // A null amount is shown as zero, and zero counts as non-negative, so null and 0 both get
        // a plus sign; -250 gives a minus sign, the symbol, then 250.
        int displayAmount = amount == null ? 0 : amount;
        return (displayAmount >= 0 ? "+" : "-") + "\ufffd\ufffd\ufffd" + Math.abs(displayAmount);
    }

}
