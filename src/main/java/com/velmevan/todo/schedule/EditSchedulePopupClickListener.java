/*
 * Any item click toggles clockPopup, and the clicked position does not matter. An open popup is
 * dismissed; otherwise the window is dimmed to 0.4 and the popup is shown at the bottom of the
 * content root.
 */
package com.velmevan.todo.schedule;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * 闹钟popup的监听器
 */
class EditSchedulePopupClickListener implements AdapterView.OnItemClickListener {

    final EditScheduleActivity activity;

    EditSchedulePopupClickListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (this.activity.clockPopup.isShowing()) {
            this.activity.clockPopup.dismiss();
        } else {
            this.activity.setWindowAlpha(0.4f);
            this.activity.clockPopup.getPopupWindow().showAtLocation(this.activity.getContentRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

}
