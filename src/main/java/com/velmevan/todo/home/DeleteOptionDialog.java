/*
 * The popup for deleting a repeating schedule. Its content comes from the shared delete-or-update
 * layout, inflated with the fragment's context, and initAnimView returns the
 * schedule_delete_option view from that content.
 */
package com.velmevan.todo.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

class DeleteOptionDialog extends CustomPopup {
    final CalendarHomeFragment host;

    DeleteOptionDialog(CalendarHomeFragment host, Activity context) {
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
