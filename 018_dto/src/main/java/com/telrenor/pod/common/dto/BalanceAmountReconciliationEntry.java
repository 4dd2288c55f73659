/*
 * Records one reconciliation line with an id inherited from its base class, together with a note
 * of who reported the amount change.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
@AllArgsConstructor
public class BalanceAmountReconciliationEntry extends AbstractIdEntity {

    private String description;

    /**
     * Stays 0 after no-args creation, as when incoming JSON omits it; the all-args constructor
     * overwrites it, null included.
     */
    private Integer amount = 0;

    private Boolean approved;

    /**
     * No unique id, just tells who reported the amount change.
     */
    private String amountReportingAuthority;

}
