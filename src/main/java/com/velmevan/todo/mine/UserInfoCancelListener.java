/*
 * Dialog button listener for UserInfoEditActivity. Its click handler is empty, so pressing this
 * button runs no code of its own.
 */
package com.velmevan.todo.mine;

import android.content.DialogInterface;

class UserInfoCancelListener implements DialogInterface.OnClickListener {
	final UserInfoEditActivity activity;

	UserInfoCancelListener(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	}
}
