/*
 * Receives the clicked day cell view together with the year, month and day that the pager adapters
 * pass in.
 */
package com.velmevan.todo.calendar;

import android.view.View;

public interface DayClickListener {
    public void onDayClick(View v, int year, int month, int day);
}
