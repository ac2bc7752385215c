package com.velmevan.todo.appointment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

/**
 * Popup sharing the seller to WeChat, on the detail screen.
 */
class SellerActionPopupWindow extends CustomPopup {
    final SellerDetailActivity activity;

    SellerActionPopupWindow(SellerDetailActivity activity, Activity context, int width, int height) {
        super(context, width, height);
        this.activity = activity;
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(activity.context).inflate(R.layout.pop_shared, null);
        // Both share through shareToWeChat: to a chat, or to the timeline.
        contentView.findViewById(R.id.opSellerCall).setOnClickListener(new ShareToChatListener(this));
        contentView.findViewById(R.id.opCancel).setOnClickListener(new ShareToTimelineListener(this));
        // The add-new entry in the pop_shared layout is hidden on this screen.
        contentView.findViewById(R.id.opAddNew).setVisibility(View.GONE);
        // Only the dismiss button closes the popup here. Sharing finishes the activity.
        contentView.findViewById(R.id.opDismiss).setOnClickListener(new SellerActionDismissListener(this));
        return contentView;
    }
}
