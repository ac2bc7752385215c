/*
 * Shows short toasts through one shared Toast. It is built on first use and then reused, so each
 * call swaps in new text instead of queuing another toast.
 */
package com.common.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        if (toast == null) {
            // Built from the application context, so the static field never keeps an Activity
            // alive.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        // The duration is reset to short on every call, before the caller sets the text.
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    public static void showToast(Context context, String text) {
        Toast toast = getToast(context);
        toast.setText(text);
        toast.show();
    }
}
