/*
 * Holds one reconciliation charge line (amounts, count, unit, reporting authority and approval
 * flag) exchanged as JSON that omits null fields and ignores unknown properties. The two add
 * methods sum contributions into the same object, so several partial amounts can build up one
 * charge.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.pod.common.enums.MeasuringUnit;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import javax.validation.constraints.NotNull;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
public class PodChargeDto {
    @JsonProperty("reconciliationId")
    private Long reconciliationId;

    /**
     * The NotNull constraints take effect only when a Bean Validation validator is run on this
     * object.
     */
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
     * A null total counts as zero, so the first call just sets it. For example, null then add 5
     * gives 5, and a further add 3 gives 8. Sums past Integer.MAX_VALUE wrap around, as int
     * addition does.
     */
    public void addAmountAbsolute(int amountAbsolute) {
        if (this.amountAbsolute != null) {
            this.amountAbsolute = this.amountAbsolute + amountAbsolute;
        } else {
            this.amountAbsolute = amountAbsolute;
        }
    }

    /**
     * Accumulates in the same way as the absolute amount, starting from the given value when no
     * variance is set yet.
     */
    public void addAmountVariance(int amountVariance) {
        if (this.amountVariance != null) {
            this.amountVariance = this.amountVariance + amountVariance;
        } else {
            this.amountVariance = amountVariance;
        }
    }
}
