/*
 * Checks PasswordStrength.calculateStrength on sample passwords, and the label each level resolves
 * through a Robolectric context. Per these samples, anything under 6 characters is weak, and each
 * added kind of character (digits, then an upper-case letter, then a symbol) raises an 8-character
 * password one level.
 */
package com.telnovio.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The levels behind the change-password strength meter. */
@RunWith(RobolectricTestRunner.class)
public class PasswordStrengthTest {

    @Test
    public void levelsFollowLengthAndKindsOfCharacters() {
        // shorter than 6 is weak whatever it holds
        assertEquals(PasswordStrength.WEAK, PasswordStrength.calculateStrength("Ab1!x"));
        // Eight lower-case letters alone stay weak.
        assertEquals(PasswordStrength.WEAK, PasswordStrength.calculateStrength("abcdefgh"));
        // Adding digits raises it to medium.
        assertEquals(PasswordStrength.MEDIUM, PasswordStrength.calculateStrength("abcdef12"));
        // An upper-case letter on top gives strong, and a symbol as well gives very strong.
        assertEquals(PasswordStrength.STRONG, PasswordStrength.calculateStrength("Abcdef12"));
        assertEquals(PasswordStrength.VERY_STRONG, PasswordStrength.calculateStrength("Abcdef1!"));
    }

    @Test
    public void labelsAreTheWordsTheMeterCompares() {
        // getText needs a context to resolve strings, and the application context supplies the
        // default resources.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Weak", PasswordStrength.WEAK.getText(context));
        assertEquals("Medium", PasswordStrength.MEDIUM.getText(context));
        assertEquals("Strong", PasswordStrength.STRONG.getText(context));
        assertEquals("Very strong", PasswordStrength.VERY_STRONG.getText(context));
    }
}
