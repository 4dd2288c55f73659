/*
 * Holds one reconciliation line as JSON: a description, an integer amount, an approval flag, a
 * reporting authority and a type id, with its id inherited from AbstractIdEntity. The amount is
 * built up through addAmount and shown as a formatted string through a read-only JSON property,
 * and both treat a null amount as zero.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.utility.service.CurrencyStyleFormatter;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Represents a reconciliation entry within the balance amount reconciliation process.
 * Contains the amount value and its approval status.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BalanceAmountReconciliationEntry extends AbstractIdEntity {

    @JsonProperty("description")
    private String description;

    @JsonProperty("amount")
    private Integer amount = 0;

    @JsonProperty("approved")
    private Boolean approved;   // Indicates whether reconciliation status is Approved or not

    @JsonProperty("amountReportingAuthority")
    private String amountReportingAuthority;
    
    @JsonProperty("reconciliationTypeId")
    private Integer reconciliationTypeId;
    
    /**
     * Read-only, so the formatted text is written to JSON but ignored when JSON is read back in.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getAmountDisplayString() {
    	int displayAmount = amount == null ? 0 : amount.intValue();
    	return CurrencyStyleFormatter.format(displayAmount);
    }
    
    public void addAmount(int amount) {
    	// For example, a null amount plus 5 gives 5, and adding -2 then gives 3; the sum is plain
    	// int arithmetic and wraps on overflow.
    	this.amount = ((this.amount != null) ? this.amount.intValue() : 0) + amount;
    }

}
