package com.telnovio.util;

import android.support.design.widget.TextInputLayout;

public class ValidationErrorHelper {
    /**
     * Display validation error to the user
     * @param til {@link TextInputLayout}
     * @param message Error message to display
     */
    public static void showError(TextInputLayout til, String message){
        til.setError(message);
    }

    /**
     * Remove validation error display from the edittext
     * @param til {@link TextInputLayout}
     */
    public static void removeError(TextInputLayout til){
        til.setError(null);
        // Disabling the error also removes the space reserved for it below the field.
        til.setErrorEnabled(false);
    }
}
