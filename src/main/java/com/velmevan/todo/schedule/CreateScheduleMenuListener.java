/*
 * Toggles the clock popup from a list row tap. If the popup is showing it is dismissed; otherwise
 * the window is dimmed to alpha 0.4 and the popup is shown at the bottom of the content root view.
 */
package com.velmevan.todo.schedule;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class CreateScheduleMenuListener implements AdapterView.OnItemClickListener {
    final CreateScheduleActivity activity;

    CreateScheduleMenuListener(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.clockPopup.isShowing()) {
            activity.clockPopup.dismiss();
        } else {
            activity.setWindowAlpha(0.4F);
            activity.clockPopup.getPopupWindow().showAtLocation(activity.getContentRootView(), Gravity.BOTTOM, 0, 0);

        }
    }
}
