/*
 * Carries one signed adjustment to a delivery's balance, with its description, approval flag,
 * reporting authority and type code. It also adds a signed rupee string built from the amount to
 * JSON output, and unknown JSON fields are ignored on read.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.beans.ConstructorProperties;

@Getter
@Setter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class BalanceAmountReconciliationEntry extends AbstractIdEntity {

    private String description;
    private Integer amount = 0; // Always in rupees. -ve or +ve
    private Boolean approved;
    private String amountReportingAuthority;
    private @Getter @Setter Integer reconciliationEntryType;

    /**
     * Read-only means the string is written to JSON but never bound back from input.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getAmountDisplayString() {
        // The constructor can set amount to null, and null is shown as zero, so null gives "+₹0"
        // and -250 gives "-₹250"; zero counts as positive.
        int displayAmount = amount == null ? 0 : amount;
        return (displayAmount >= 0 ? "+" : "-") + "\u20b9" + Math.abs(displayAmount);
    }

    /**
     * Names the parameters so Jackson can bind JSON properties to this constructor by name.
     */
    @ConstructorProperties({"description", "amount", "approved", "amountReportingAuthority", "reconciliationEntryType"})
    public BalanceAmountReconciliationEntry(final String description, final Integer amount, final Boolean approved, final String amountReportingAuthority, final Integer reconciliationEntryType) {
        this.description = description;
        this.amount = amount;
        this.approved = approved;
        this.amountReportingAuthority = amountReportingAuthority;
        this.reconciliationEntryType = reconciliationEntryType;
    }
}
