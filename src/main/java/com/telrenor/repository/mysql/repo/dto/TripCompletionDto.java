/*
 * Pairs a BigInteger demandId with a Long tripCompletionDate; Lombok supplies accessors, toString
 * and both constructors.
 */
package com.telrenor.repository.mysql.repo.dto;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class TripCompletionDto {
    private BigInteger demandId;
    private Long tripCompletionDate;
}
