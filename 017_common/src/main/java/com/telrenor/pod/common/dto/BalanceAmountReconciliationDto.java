/*
 * Carries one balance-amount reconciliation in JSON, ignoring unknown input properties and leaving
 * out null fields; Lombok supplies a builder, both constructors, accessors and toString.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BalanceAmountReconciliationDto {
    private Long reconciliationId;
    @NotNull
    private String description;
    @NotNull
    private Integer amount;
    private Boolean approved;
    @NotNull
    private Integer reconciliationTypeId;
}
