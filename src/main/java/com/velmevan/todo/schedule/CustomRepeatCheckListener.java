/*
 * Toggles a repeat item on tap and rebuilds the activity's shared repeatData from scratch with the
 * position of each checked repeat. The description is refreshed afterwards.
 */
package com.velmevan.todo.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.velmevan.todo.adapter.RepeatMultiChoiceAdapter;
import com.velmevan.todo.bean.Repeat;

/**
 * 重复项选择监听器
 */
class CustomRepeatCheckListener implements AdapterView.OnItemClickListener {
    final CustomRepeatActivity activity;
    private final RepeatMultiChoiceAdapter checkAdapter;

    CustomRepeatCheckListener(CustomRepeatActivity activity, RepeatMultiChoiceAdapter checkAdapter) {
        this.activity = activity;
        this.checkAdapter = checkAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.checkAdapter.toggleRepeat(position);
        // Clearing first lets an unchecked item drop out; for example, with positions 1 and 3
        // checked, repeatData becomes "1", "3".
        this.activity.repeatData.clear();
        for (Repeat r : checkAdapter.getRepeats()) {
            if (r.isChecked()) {
                this.activity.repeatData.add(String.valueOf(r.getPosition()));
            }
        }
        this.activity.refreshDescription();

    }

}
