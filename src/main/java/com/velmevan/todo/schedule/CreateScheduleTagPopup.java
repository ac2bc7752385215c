/*
 * Popup that returns the activity's tagPopupView as is rather than inflating a new view, so it
 * shows whatever state that view holds.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.view.View;

import com.common.lib.widget.CustomPopup;

class CreateScheduleTagPopup extends CustomPopup {
	final CreateScheduleActivity activity;
	
	CreateScheduleTagPopup(CreateScheduleActivity activity, Activity context, int width, int height) {
		super(context, width, height);
		this.activity = activity;
	}

	@Override
	public View createContentView() {
		return this.activity.tagPopupView;
	}

}
