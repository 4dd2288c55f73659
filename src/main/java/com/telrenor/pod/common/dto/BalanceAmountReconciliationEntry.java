/*
 * Holds one balance amount reconciliation entry with an id taken from AbstractIdEntity, an amount
 * that can be summed, and a formatted form of that amount exposed in JSON output.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.utility.service.CurrencyStyleFormatter;
import com.telrenor.pod.common.enums.MeasuringUnit;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BalanceAmountReconciliationEntry extends AbstractIdEntity {

    @JsonProperty("description")
    private String description;

    @JsonProperty("amount")
    private Integer amount = 0;

    @JsonProperty("count")
    private Integer count;

    @JsonProperty("unit")
    private MeasuringUnit unit;

    @JsonProperty("approved")
    private Boolean approved;

    @JsonProperty("amountReportingAuthority")
    private String amountReportingAuthority;

    @JsonProperty("reconciliationTypeId")
    private Integer reconciliationTypeId;

    /**
     * Written to JSON as amountDisplayString but ignored when reading; a null amount is formatted
     * as 0.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getAmountDisplayString() {
        return CurrencyStyleFormatter.format(amount == null ? 0 : amount);
    }

    /**
     * Adds to the amount, or sets it when it is null, following the same rule as the add methods
     * in PodChargeDto.
     */
    public void addAmount(int amount) {
        if (this.amount != null) {
            this.amount += amount;
        } else {
            this.amount = amount;
        }
    }
}
