/*
 * The save button delegates to the activity's save(), which decides what is sent; this class holds
 * no state of its own.
 */
package com.velmevan.todo.schedule;

import android.view.View;

/**
 * 保存信息按钮监听器
 */
class EditScheduleSaveClickListener implements View.OnClickListener {
    final EditScheduleActivity activity;

    EditScheduleSaveClickListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.save();
    }

}
