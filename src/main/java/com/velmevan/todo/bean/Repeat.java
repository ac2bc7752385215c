/*
 * Holds one repeat option as a mutable serializable value. The constructors set a position,
 * repeatType and a checked flag, while the repeat_*, month_*, diy_type_rate and dateStr fields
 * change only through setters. Accessors read and write fields directly with no checks, so null
 * and empty strings pass straight through. The two fields repeatType and repeat_type are never
 * linked, so writing one leaves the other unchanged.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.List;

public class Repeat implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization from rejecting stored instances after
     * fields change. Changing this value makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    private int position;
    private String repeatType;
    private boolean isChecked;
    /**
     * This field is "0" after every constructor. The initializer runs before each constructor body
     * and no constructor assigns it, so only setRepeat_type changes it.
     */
    private String repeat_type = "0";
    private String month_the_week;
    private String month_the_week_day;
    /**
     * setRepeat_data stores the caller's list reference, not a copy, so later edits to that list
     * show up through getRepeat_data.
     */
    private List<String> repeat_data;
    private String repeat_data_type;
    private String repeat_end_time;
    private String diy_type_rate;
    private String repeat_desc;
    private String dateStr;

    /**
     * isChecked is already false by default, so this assignment only makes that state explicit.
     */
    public Repeat() {
        isChecked = false;
    }

    public Repeat(String repeatType, boolean isChecked) {
        this.repeatType = repeatType;
        this.isChecked = isChecked;
    }

    public Repeat(int position, String repeatType, boolean isChecked) {
        this.position = position;
        this.repeatType = repeatType;
        this.isChecked = isChecked;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getDiy_type_rate() {
        return diy_type_rate;
    }

    public String getMonth_the_week() {
        return month_the_week;
    }

    public String getMonth_the_week_day() {
        return month_the_week_day;
    }

    public int getPosition() {
        return position;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public List<String> getRepeat_data() {
        return repeat_data;
    }

    public String getRepeat_data_type() {
        return repeat_data_type;
    }

    public String getRepeat_desc() {
        return repeat_desc;
    }

    public String getRepeat_end_time() {
        return repeat_end_time;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDiy_type_rate(String diy_type_rate) {
        this.diy_type_rate = diy_type_rate;
    }

    public void setMonth_the_week(String month_the_week) {
        this.month_the_week = month_the_week;
    }

    public void setMonth_the_week_day(String month_the_week_day) {
        this.month_the_week_day = month_the_week_day;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public void setRepeat_data(List<String> repeat_data) {
        this.repeat_data = repeat_data;
    }

    public void setRepeat_data_type(String repeat_data_type) {
        this.repeat_data_type = repeat_data_type;
    }

    public void setRepeat_desc(String repeat_desc) {
        this.repeat_desc = repeat_desc;
    }

    public void setRepeat_end_time(String repeat_end_time) {
        this.repeat_end_time = repeat_end_time;
    }

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }


}
