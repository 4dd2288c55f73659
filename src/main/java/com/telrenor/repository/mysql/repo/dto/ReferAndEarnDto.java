/*
 * Two phone numbers with Lombok accessors, toString, constructors and a builder.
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
public class ReferAndEarnDto {
    /**
     * getReferAndEarnUserList stores the log row's referral_phone_number here, not its
     * user_phone_number.
     */
    private String userPhoneNumber;

    private String referralPhoneNumber;
}
