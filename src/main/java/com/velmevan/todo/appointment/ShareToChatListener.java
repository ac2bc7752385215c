package com.velmevan.todo.appointment;

import android.view.View;

/**
 * Share-to-chat action in the seller share popup.
 */
class ShareToChatListener implements View.OnClickListener {
    final SellerActionPopupWindow popup;

    /**
     * The activity is reached through the popup, so the popup's activity field must be set before
     * a tap.
     */
    ShareToChatListener(SellerActionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // true shares to a WeChat chat.
        popup.activity.shareToWeChat(true);
    }
}
