/*
 * Popup for picking reminder types. It inflates the pick-alarm layout and fills the layout's grid
 * with the activity's clockPickerAdapter, so the picker's state is held by the activity and not by
 * this popup.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

class ScheduleDetailClockPopup extends CustomPopup {
	final ScheduleDetailActivity activity;

	ScheduleDetailClockPopup(ScheduleDetailActivity activity, Activity context, int width,
			int height) {
		super(context, width, height);
		this.activity = activity;
	}

	@Override
	public View createContentView() {
		View layout = LayoutInflater.from(activity.context).inflate(
				R.layout.popup_pick_alarm, null);
		GridView gridView = (GridView) layout.findViewById(R.id.grid_type);
		gridView.setAdapter(activity.clockPickerAdapter);
		return layout;
	}
}
