/*
 * Popup that inflates the report-friends edit layout as it is, with no handlers wired here.
 * getCancelView returns the layout's btn_cancel view; that lookup reads contentView, so the layout
 * must be inflated first.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

class ScheduleDetailPopup extends CustomPopup {
	final ScheduleDetailActivity activity;

	ScheduleDetailPopup(ScheduleDetailActivity activity, Activity context, int width,
			int height) {
		super(context, width, height);
		this.activity = activity;
	}

	@Override
	protected View getCancelView() {
		return contentView.findViewById(R.id.btn_cancel);
	}

	@Override
	public View createContentView() {
		return LayoutInflater.from(activity.context).inflate(
				R.layout.popup_edit_report_friends, null);
	}
}
