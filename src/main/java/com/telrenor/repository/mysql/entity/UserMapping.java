/*
 * Maps each row of the user_mapping table to one JPA entity, one field per column; Lombok
 * generates accessors, builder, constructors and toString at compile time.
 */
package com.telrenor.repository.mysql.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The builder needs the all-arguments constructor, while JPA uses the no-argument one to create
 * instances when loading rows.
 */
@Entity
@Table(name = "user_mapping")
@Builder
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class UserMapping{

    /**
     * The database assigns the id on insert, so it stays null on a newly built object until it is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name ="system")
    private String system;

    @Column(name = "user_id")
    private Integer userId;

    @Column(name="name")
    private String name;

    @Column(name = "phone_number" )
    private String phoneNumber;

    @Column(name = "tsm_id")
    private Integer tsmId;

    @Column(name = "referred_via")
    private String referredVia;

    @Column(name = "referred_via_id")
    private Integer referredViaId;

    @Column(name = "referred_via_phone_number" )
    private String referredViaPhoneNumber;

    @Column(name = "referred_via_code" )
    private String referredViaCode;

    @Column(name = "fos_id")
    private Integer fosId;

    @Column(name = "tsm_code")
    private String tsmCode;

    @Column(name = "rm_id")
    private Integer rmId;

    @Column(name = "rm_code")
    private String rmCode;

    /**
     * The field name keeps its underscore, so Lombok names its accessors getCreated_date and
     * setCreated_date.
     */
    @Column(name = "created_date")
    private Long created_date;

    @Column(name = "verification_date")
    private Long verificationDate;

    @Column(name = "user_type")
    private String userType;
}
