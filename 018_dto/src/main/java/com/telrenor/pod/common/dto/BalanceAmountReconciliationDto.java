/*
 * Carries one balance reconciliation line in request form; unknown JSON fields are dropped, and it
 * is created through the builder or the all-args constructor.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@Getter
@Setter
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class BalanceAmountReconciliationDto {

    private Long reconciliationId;

    @NotNull
    private String description;

    @NotNull
    private Integer amount;

    private Boolean approved;
}
