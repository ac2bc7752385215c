/*
 * A Runnable posted by KeyboardUtils.showKeyboardSoon that asks the input method manager to show
 * the soft keyboard for its view.
 */
package com.common.lib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {

    private final View view;

    ShowKeyboardTask(final View view) {
        this.view = view;
    }

    /**
     * Passes 0 as the flags, where ShowKeyboardRunnable's path uses SHOW_IMPLICIT.
     */
    @Override
    public void run() {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, 0);
    }
}
