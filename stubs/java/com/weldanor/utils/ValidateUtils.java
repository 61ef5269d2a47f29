// Stand-in for the maker's utility library: e-mail address check.
package com.weldanor.utils;

import android.util.Patterns;

public final class ValidateUtils {

    private ValidateUtils() {
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
