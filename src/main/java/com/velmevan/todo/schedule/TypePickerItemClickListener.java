/*
 * Tapping a grid item toggles the clock popup. If the popup is showing, it is dismissed. Otherwise
 * isClockChanged is reset, the window is dimmed to 0.4 and the popup is shown at the bottom of the
 * content root. The tapped position is not read.
 */
package com.velmevan.todo.schedule;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class TypePickerItemClickListener implements AdapterView.OnItemClickListener {
	final ScheduleDetailActivity activity;

	TypePickerItemClickListener(ScheduleDetailActivity sda) {
		activity = sda;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.clockPopup.isShowing()) {
			activity.clockPopup.dismiss();
		} else {
			activity.isClockChanged = false;
			activity.setWindowAlpha(0.4f);
			activity.clockPopup.getPopupWindow()
					.showAtLocation(
							activity.getContentRootView(),
							Gravity.BOTTOM, 0,
							0);
		}
	}
}
