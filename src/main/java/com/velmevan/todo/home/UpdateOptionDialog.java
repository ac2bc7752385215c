/*
 * The popup for updating a repeating schedule. It uses the same layout and the same initAnimView
 * view as the delete popup, so showUpdateOptions finds the same two button ids in it.
 */
package com.velmevan.todo.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

class UpdateOptionDialog extends CustomPopup {
    final CalendarHomeFragment host;

    UpdateOptionDialog(CalendarHomeFragment host, Activity context) {
        super(context);
        this.host = host;
    }

    @Override
    protected View initAnimView() {
        return contentView.findViewById(R.id.schedule_delete_option);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        View dialogView = inflater.inflate(R.layout.popup_delete_or_update_schedule_option, null);
        return dialogView;
    }
}
