/*
 * Checks phone validation: ten digits pass, while blanks, nine digits, or a letter among ten
 * characters fail.
 */
package com.telrenor.pod.common.utils;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class PhoneUtilityTest {

    @Test
    void acceptsExactlyTenDigits() {
        assertThat(PhoneUtility.isPhoneNumberValid("9876543210")).isTrue();
        assertThat(PhoneUtility.isPhoneNumberValid("  ")).isFalse();
        assertThat(PhoneUtility.isPhoneNumberValid("987654321")).isFalse();
        assertThat(PhoneUtility.isPhoneNumberValid("98765x3210")).isFalse();
    }
}
