/*
 * A click finishes the edit screen at once, without saving and without setting a result.
 */
package com.velmevan.todo.schedule;

import android.view.View;

/**
 * 退出Activity监听器
 */
class EditScheduleCloseListener implements View.OnClickListener {

    final EditScheduleActivity activity;

    EditScheduleCloseListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
