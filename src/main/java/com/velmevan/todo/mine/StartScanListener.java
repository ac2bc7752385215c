/*
 * Click listener that opens the CaptureActivity screen, building its Intent from the context held
 * by the ZxingActivity it was given.
 */
package com.velmevan.todo.mine;

import android.content.Intent;
import android.view.View;

import com.velmevan.todo.zxing.CaptureActivity;

class StartScanListener implements View.OnClickListener {
	final ZxingActivity activity;

	StartScanListener(ZxingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, CaptureActivity.class));
	}
}
