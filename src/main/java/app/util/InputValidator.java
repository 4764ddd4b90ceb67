/*
 * Sign-in field checks: the email must match Android's address pattern, and the password must hold
 * at least six characters; null fails both.
 */
package app.util;

import android.util.Patterns;

public class InputValidator {

    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
