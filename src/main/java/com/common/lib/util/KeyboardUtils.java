package com.common.lib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(final Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides using the decor view's token, so it works whichever view has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 自动隐藏显示软键盘
     *
     * @param context
     */
    public static void toggleKeyboard(final Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Show keyboard for a given view, which should be an {@link EditText}.
     */
    public static void showKeyboard(final View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Show keyboard for a given view, after specific delay.
     */
    public static void showKeyboardDelayed(final View view, final long delay) {
        // The Handler binds to the calling thread's Looper, so call this from a thread that has
        // one.
        new Handler().postDelayed(new ShowKeyboardRunnable(view), delay);
    }

    /**
     * Show the keyboard for a given view, which should be an {@link EditText}, after 100 ms.
     */
    public static void showKeyboardSoon(final View view) {
        // Unlike showKeyboardDelayed, the task shows with flag 0 instead of SHOW_IMPLICIT and
        // skips the null check.
        new Handler().postDelayed(new ShowKeyboardTask(view), 100);
    }

}
