/*
 * Carries one pod charge as JSON with an absolute amount and a variance amount, each built up
 * through its own add method that treats a null total as zero. Bean Validation requires the
 * description, both amounts and the type id. The reconciliation id, reporting authority and
 * approval flag are optional and, like any null field, are left out of the JSON.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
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
    
    @JsonProperty("amountReportingAuthority")
    private String amountReportingAuthority;
    
    @JsonProperty("approved")
    private Boolean approved;   // Indicates whether reconciliation status is Approved or not
    
    @NotNull
    @JsonProperty("reconciliationTypeId")
    private Integer reconciliationTypeId;
    
    public void addAmountAbsolute(int amountAbsolute) {
    	// For example, a null absolute amount plus 7 gives 7, and adding -3 then gives 4; the
    	// variance total below is built up the same way.
    	this.amountAbsolute = ((this.amountAbsolute != null) ? this.amountAbsolute.intValue() : 0) + amountAbsolute;
    }
    public void addAmountVariance(int amountVariance) {
    	this.amountVariance = ((this.amountVariance != null) ? this.amountVariance.intValue() : 0) + amountVariance;
    }
}
