/*
 * Mutable record of an id, name, phone number, coordinates, a Long createdDate and a system
 * string; Lombok adds accessors, constructors and a builder.
 */
package com.telrenor.repository.mysql.repo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class UserDto {

    private Integer id;

    private String name;

    private String phoneNumber;

    private Double latitude;

    private Double longitude;

    private Long createdDate;

    private String system;
}
