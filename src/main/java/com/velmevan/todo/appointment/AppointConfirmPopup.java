/*
 * Builds the confirmation popup for a chosen appointment slot from the seller activity's schedule,
 * selected row and selected column. The row gives the hour offset from the first schedule hour,
 * and the column picks the employee whose name is shown. The dismiss button closes the popup, and
 * the submit button calls submitAppointment on the activity.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.lib.util.DateUtils;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

import java.util.Calendar;

class AppointConfirmPopup extends CustomPopup {
    final SellerAppointActivity sellerActivity;

    AppointConfirmPopup(SellerAppointActivity activity, Activity context, int width, int height) {
        super(context, width, height);
        sellerActivity = activity;
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_seller_commit, null);
        TextView beginTime = (TextView) contentView.findViewById(R.id.taskBeginTime);
        TextView endTime = (TextView) contentView.findViewById(R.id.taskEndTime);
        TextView headerName = (TextView) contentView.findViewById(R.id.taskHeaderName);
        Calendar calendar = DateUtils.toCalendar(sellerActivity.schedule.getAll_hour_date().get(0));
        // Cloned before the row offset is added, so the end time is computed from the same base
        // hour and not from the shifted start.
        Calendar slotEnd = (Calendar) calendar.clone();
        // Example: a first hour of 09:00 with selectedRow 2 gives a start of 11:00.
        calendar.add(Calendar.HOUR, sellerActivity.selectedRow);
        // `slotEnd` is one hour after the start: 12:00 in the example above.
        slotEnd.add(Calendar.HOUR, sellerActivity.selectedRow + 1);
        beginTime.setText(DateUtils.formatDateTime(calendar.getTime()));
        endTime.setText(DateUtils.formatDateTime(slotEnd.getTime()));
        headerName.setText(sellerActivity.schedule.getEmployee().get(sellerActivity.selectedColumn).getTruename());
        contentView.findViewById(R.id.taskDismiss).setOnClickListener(new AppointConfirmDismissListener(this));
        contentView.findViewById(R.id.taskSubmit).setOnClickListener(new AppointConfirmSubmitListener(this));
        return contentView;
    }
}
