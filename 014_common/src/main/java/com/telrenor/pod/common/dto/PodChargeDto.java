/*
 * Carries one charge line as JSON, with an absolute amount and a variance that callers can build
 * up in steps through the two add methods. Unknown JSON fields are skipped on reading and null
 * fields are left out on writing.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.pod.common.enums.MeasuringUnit;

import javax.validation.constraints.NotNull;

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
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PodChargeDto {

    @JsonProperty("reconciliationId")
    private Long reconciliationId;

    @NotNull
    @JsonProperty("description")
    private String description;

    @NotNull
    @JsonProperty("amountAbsolute")
    private Integer amountAbsolute;

    @NotNull
    @JsonProperty("amountVariance")
    private Integer amountVariance;

    @JsonProperty("count")
    private Integer count;

    @JsonProperty("unit")
    private MeasuringUnit unit;

    @JsonProperty("amountReportingAuthority")
    private String amountReportingAuthority;

    @JsonProperty("approved")
    private Boolean approved;

    @NotNull
    @JsonProperty("reconciliationTypeId")
    private Integer reconciliationTypeId;

    /**
     * A null total counts as empty, so the first call sets the value and later calls add to it:
     * null, then 5, then -2 gives 5 and then 3; int overflow wraps silently.
     */
    public void addAmountAbsolute(int amountAbsolute) {
        if (this.amountAbsolute != null) {
            this.amountAbsolute += amountAbsolute;
        } else {
            this.amountAbsolute = amountAbsolute;
        }
    }

    /**
     * Accumulates amountVariance by the same null-as-empty rule as addAmountAbsolute.
     */
    public void addAmountVariance(int amountVariance) {
        if (this.amountVariance != null) {
            this.amountVariance += amountVariance;
        } else {
            this.amountVariance = amountVariance;
        }
    }
}
