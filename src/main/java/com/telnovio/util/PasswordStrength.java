package com.telnovio.util;

import android.content.Context;

import com.telnovio.R;

/**
 * Strength levels of a password, each with a label and a colour. The label texts are compared
 * with "Weak", "Medium" and "Strong" by ChangePasswordActivity, so the strings must keep them.
 */
public enum PasswordStrength {
    WEAK(R.string.password_strength_weak, 0xFFD32F2F),
    MEDIUM(R.string.password_strength_medium, 0xFFEF6C00),
    STRONG(R.string.password_strength_strong, 0xFF388E3C),
    VERY_STRONG(R.string.password_strength_very_strong, 0xFF1565C0);

    private final int resId;
    private final int color;

    PasswordStrength(int resId, int color) {
        this.resId = resId;
        this.color = color;
    }

    /**
     * One point for each kind of character present (lower case, upper case, digit, other) and one
     * for a length of 8 or more: 2 points or less is WEAK, 3 MEDIUM, 4 STRONG, 5 VERY_STRONG.
     * Anything shorter than 6 characters is WEAK.
     */
    public static PasswordStrength calculateStrength(String password) {
        if (password.length() < 6)
            return WEAK;
        boolean lower = false, upper = false, digit = false, other = false;
        for (char c : password.toCharArray()) {
            if (Character.isLowerCase(c))
                lower = true;
            else if (Character.isUpperCase(c))
                upper = true;
            else if (Character.isDigit(c))
                digit = true;
            else
                other = true;
        }
        int score = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0)
                + (password.length() >= 8 ? 1 : 0);
        if (score <= 2)
            return WEAK;
        else if (score == 3)
            return MEDIUM;
        else if (score == 4)
            return STRONG;
        return VERY_STRONG;
    }

    public String getText(Context context) {
        return context.getString(resId);
    }

    public int getColor() {
        return color;
    }
}
