package com.velmevan.todo.calendar;

import android.view.View;

public abstract class MonthView implements View.OnClickListener {
    private int columns;
    private int month;
    /**
     * Defaults to 1.
     */
    private int mode = 1;
    private int rows;
    private int year;

    /**
     * Month is stored as given. Nothing checks the year or month.
     */
    public MonthView(int year, int month, int columns, int rows) {
        this.year = year;
        this.month = month;
        this.columns = columns;
        this.rows = rows;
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

    public int getColumns() {
        return this.columns;
    }

    public int getMode() {
        return this.mode;
    }
}
