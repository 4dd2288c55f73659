/*
 * Mutable record of a name, phone number, coordinates, rating and app version, with Lombok
 * generating accessors, toString and empty and all-field constructors.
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
public class DemandUserDumpDto {
    private String  financeUserName;
    private String  financeUserPhoneNumber;
    private Double  latitude;
    private Double  longitude;
    private Double  rating;
    private Integer appVersion;
}
