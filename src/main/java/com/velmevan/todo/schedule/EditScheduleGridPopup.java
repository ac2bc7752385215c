/*
 * Popup content for the edit screen's reminder grid: the pop_add_clock_grid layout with its grid
 * backed by ringAdapter. This is the same adapter that EditScheduleSelectListener unchecks when a
 * reminder switch is turned off.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

/**
 * 闹钟选择Popup
 */
class EditScheduleGridPopup extends CustomPopup {

    final EditScheduleActivity activity;

    EditScheduleGridPopup(EditScheduleActivity activity, Activity context, int width, int height) {
        super(context, width, height);
        this.activity = activity;
    }

    @Override
    public View createContentView() {
        View contentView = this.activity.inflater.inflate(R.layout.pop_add_clock_grid, null);
        GridView gv = (GridView) contentView.findViewById(R.id.gv);
        gv.setAdapter(this.activity.ringAdapter);
        return contentView;
    }

}
