package com.telnovio.util;

/**
 * Input rules for forms.
 */
public class Validation {

    /**
     * A Kuwait mobile number as typed in the address form: exactly 8 digits, no country code,
     * spaces or signs.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone.matches("[0-9]{8}");
    }
}
