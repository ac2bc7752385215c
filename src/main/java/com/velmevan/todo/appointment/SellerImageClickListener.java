package com.velmevan.todo.appointment;

import com.common.lib.ui.BaseImageBrowseActivity;
import com.velmevan.todo.widget.ImageClickListener;

/**
 * Opens the image browser for the seller's pictures.
 */
class SellerImageClickListener implements ImageClickListener {
    final SellerDetailActivity activity;

    SellerImageClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int position) {
        // The browser always gets the full bannerUrls list. The tapped position is not passed on.
        activity.startActivity(BaseImageBrowseActivity.createIntent(activity.context, activity.bannerUrls));
    }
}
