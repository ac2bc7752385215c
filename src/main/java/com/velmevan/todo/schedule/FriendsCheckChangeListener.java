/*
 * Select-all box for the friends list. Its new checked state is passed straight to the adapter's
 * setAllChecked.
 */
package com.velmevan.todo.schedule;

import android.widget.CompoundButton;

class FriendsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SchduleFirendsActivity activity;

	FriendsCheckChangeListener(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.adapter.setAllChecked(isChecked);
	}
}
