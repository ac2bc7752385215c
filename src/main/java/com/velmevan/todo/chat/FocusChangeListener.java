/*
 * Shows the helper's focusView while the input edit box has focus and sets it to GONE when focus
 * leaves; initViews attaches this listener to inputEdit.
 */
package com.velmevan.todo.chat;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final ChatInputHelper helper;

    FocusChangeListener(ChatInputHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus)
            helper.focusView.setVisibility(View.VISIBLE);
        else
            helper.focusView.setVisibility(View.GONE);
    }
}
