/*
 * Tapping any friend item opens SchduleFirendsActivity for this schedule and passes its calendar
 * id as param_schedule_id; the position is not used.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 编辑日程添加好友信息
 */
class EditScheduleFriendsClickListener implements android.widget.AdapterView.OnItemClickListener {
    final EditScheduleActivity activity;

    EditScheduleFriendsClickListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(this.activity.context, SchduleFirendsActivity.class);
        intent.putExtra("param_schedule_id", this.activity.schedule.getCalendar_id());
        // Request code 0x1006 identifies the result when the friend screen returns to this
        // activity.
        this.activity.startActivityForResult(intent, 0x1006);

    }

}
