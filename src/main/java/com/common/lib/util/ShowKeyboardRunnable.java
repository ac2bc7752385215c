/*
 * A Runnable that shows the soft keyboard for the held view through KeyboardUtils.showKeyboard;
 * KeyboardUtils.showKeyboardDelayed posts it.
 */
package com.common.lib.util;

import android.view.View;

class ShowKeyboardRunnable implements Runnable {

    private final View view;

    ShowKeyboardRunnable(final View view) {
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(view);
    }
}
