package com.velmevan.todo.appointment;

import android.view.View;

/**
 * Share-to-timeline action in the seller share popup.
 */
class ShareToTimelineListener implements View.OnClickListener {
    final SellerActionPopupWindow popup;

    /**
     * This differs from ShareToChatListener only in the flag passed, so keep the two in step.
     */
    ShareToTimelineListener(SellerActionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // false shares to the WeChat timeline.
        popup.activity.shareToWeChat(false);
    }
}
