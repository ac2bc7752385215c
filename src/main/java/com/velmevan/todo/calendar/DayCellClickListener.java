/*
 * Abstract click handler for one calendar day cell. It keeps the cell's year, month, day and
 * index, plus a mode that starts at 1 and changes only through setMode. setYearMonth moves a cell
 * to another month while keeping its day and index; subclasses supply onClick.
 */
package com.velmevan.todo.calendar;

import android.view.View;

public abstract class DayCellClickListener implements View.OnClickListener {
    private int day;
    private int month;
    private int mode = 1;
    private int index;
    private int year;

    public DayCellClickListener(int year, int month, int day, int index) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.index = index;
    }

    public int getYear() {
        return this.year;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getMonth() {
        return this.month;
    }

    public int getDay() {
        return this.day;
    }

    public int getMode() {
        return this.mode;
    }
}
