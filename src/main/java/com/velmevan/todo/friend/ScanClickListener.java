/*
 * Opens the capture screen from the friends list when the scan button is clicked.
 */
package com.velmevan.todo.friend;

import android.content.Intent;
import android.view.View;

import com.velmevan.todo.zxing.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
    final FriendsListNewActivity activity;

    ScanClickListener(FriendsListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));//打开二维码扫描页面
    }
}
