package com.velmevan.todo.session;

import android.content.Context;
import android.widget.Toast;

import com.velmevan.todo.R;

/**
 * Checks what the user typed; on a bad value tells the user why and answers false.
 */
public class InputValidator {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean validatePhone(Context context, String phone) {
        // matches needs the whole string to fit, so spaces, dashes or a country prefix fail.
        if (phone == null || !phone.matches("1\\d{10}")) {
            Toast.makeText(context, R.string.validator_phone_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 6 to 16 characters.
     */
    public static boolean validatePassword(Context context, String password) {
        // Length counts UTF-16 chars. Which characters are used is not checked.
        if (password == null || password.length() < 6 || password.length() > 16) {
            Toast.makeText(context, R.string.validator_password_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
