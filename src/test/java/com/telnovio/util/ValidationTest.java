/*
 * Checks Validation.isValidPhoneNumber, which accepts exactly eight digits; seven or nine digits,
 * a plus with a country code, a space or a letter each fail.
 */
package com.telnovio.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone-number rule of the address form. */
public class ValidationTest {

    @Test
    public void eightDigitsAreValid() {
        assertTrue(Validation.isValidPhoneNumber("55501234"));
    }

    @Test
    public void otherLengthsSignsAndLettersAreNot() {
        // Seven and nine digits sit on either side of the one allowed length.
        assertFalse(Validation.isValidPhoneNumber("5550123"));
        assertFalse(Validation.isValidPhoneNumber("555012345"));
        // A number with a plus and country code is refused even though it ends in eight valid
        // digits.
        assertFalse(Validation.isValidPhoneNumber("+96555501234"));
        assertFalse(Validation.isValidPhoneNumber("5550 123"));
        assertFalse(Validation.isValidPhoneNumber("5550123a"));
    }
}
