/*
 * Carries one balance-amount reconciliation entry to and from JSON, created either through the
 * Lombok builder or through the seven-argument constructor.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.beans.ConstructorProperties;

import javax.validation.constraints.NotNull;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Null fields are left out of serialized JSON, and unknown incoming properties are skipped rather
 * than failing deserialization.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@Builder
@ToString
public class BalanceAmountReconciliationDto {
    private Long reconciliationId;

    @NotNull
    private String description;

    @NotNull
    private Integer amount;

    private Boolean approved;

    @NotNull
    private Integer reconciliationTypeId;

    private String ewayBillNumber;

    private String podSource;

    /**
     * With no no-argument constructor, Jackson binds JSON properties to these parameters by the
     * listed names, so the name order must match the parameter order.
     */
    @ConstructorProperties({"reconciliationId", "description", "amount", "approved", "reconciliationTypeId",
            "ewayBillNumber", "podSource"})
    public BalanceAmountReconciliationDto(final Long reconciliationId, final String description, final Integer amount,
            final Boolean approved, final Integer reconciliationTypeId, final String ewayBillNumber,
            final String podSource) {
        this.reconciliationId = reconciliationId;
        this.description = description;
        this.amount = amount;
        this.approved = approved;
        this.reconciliationTypeId = reconciliationTypeId;
        this.ewayBillNumber = ewayBillNumber;
        this.podSource = podSource;
    }
}
