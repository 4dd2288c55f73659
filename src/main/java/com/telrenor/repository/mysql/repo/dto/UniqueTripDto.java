/*
 * Three nullable Integer fields, value, count and margin, with Lombok accessors, toString and
 * empty and all-field constructors.
 */
package com.telrenor.repository.mysql.repo.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class UniqueTripDto {
    private Integer value;
    private Integer count;
    private Integer margin;
}
