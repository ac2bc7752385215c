/*
 * Click handler that closes the friends activity; it sets no result here.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class FriendsFinishClickListener implements View.OnClickListener {
	final SchduleFirendsActivity activity;

	FriendsFinishClickListener(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
