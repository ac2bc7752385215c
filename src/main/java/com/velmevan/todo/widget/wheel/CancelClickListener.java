/*
 * Closes the date dialog when cancel is tapped, then notifies the dialog's listener only if it
 * also implements OnDateCancelListener.
 */
package com.velmevan.todo.widget.wheel;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final DateWheelDialog dialog;

	CancelClickListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (null != dialog.listener
				&& dialog.listener instanceof OnDateCancelListener) {
			((OnDateCancelListener) dialog.listener).onDateCancel(dialog);
		}
	}

}
