/*
 * Carries one schedule entry as a plain serializable holder: title and content, place, timing
 * strings, repeat settings, and lists of participants, reminders, attachments and comments. Every
 * accessor reads or writes its field directly with no validation or conversion. Values such as
 * is_all_day, is_open and state therefore stay strings, and callers decide what they mean. A new
 * instance has every field null and isChecked false until setters run, so readers must guard
 * against null.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单个日程
 */
public class Schedule implements Serializable {
    /**
     * The fixed serialVersionUID lets stored instances deserialize after fields are added or
     * removed. Changing it breaks loading of earlier serialized data.
     */
    private static final long serialVersionUID = 1L;
    private String member_id;
    private String title;
    private String header_pic;//发起人头像
    /**
     * end_time_format, this_end_format and this_time_format are independent strings. None is
     * derived from another or from start_time_format, so updating one time leaves the others as
     * they were.
     */
    private String end_time_format;
    private String this_end_format;
    private String this_time_format;
    private String category_id;//日程分类
    private String diy_type_rate;
    private String content;//内容描述
    private String calendar_id;//日程ID
    private String is_open;//是否公开
    /**
     * Coordinates are kept as text, so any distance or map calculation must parse them and cope
     * with null or non-numeric values.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String address;//地址
    /**
     * List setters keep the caller's reference rather than a copy, so changes made to that list
     * afterwards are visible through the getter.
     */
    private List<Friend> calendar_request;//参与人
    private List<Clock> calendar_ring;//日程提醒
    private String repeat_type;
    private String month_the_week;
    private String month_the_week_day;
    private String repeat_end_time;
    private String repeat_data_type;
    private String span_day_last;
    /**
     * repeat_data_array and repeat_data hold repeat data in two shapes, a list and a single
     * string. The class never converts between them, so a caller that reads both must set both.
     */
    private List<String> repeat_data_array;
    private String repeat_data;
    private String repeat_desc;
    private String state;
    private String start_time_format;
    /**
     * end_time_hour and start_time_hour are stored apart from the *_format fields. Nothing keeps
     * an hour consistent with its formatted counterpart.
     */
    private String end_time_hour;
    private String start_time_hour;
    private String is_all_day;
    private List<Attachment> file_url;
    private String wx_start_time;
    private List<Comment> comment;
    /**
     * isChecked is not filled from the other fields. It defaults to false and changes only through
     * setChecked.
     */
    private boolean isChecked;

    public String getAddress() {
        return address;
    }

    public String getCalendar_id() {
        return calendar_id;
    }

    public List<Friend> getCalendar_request() {
        return calendar_request;
    }

    public List<Clock> getCalendar_ring() {
        return calendar_ring;
    }

    public String getCategory_id() {
        return category_id;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getDiy_type_rate() {
        return diy_type_rate;
    }

    public String getEnd_time_format() {
        return end_time_format;
    }

    public String getEnd_time_hour() {
        return end_time_hour;
    }

    public List<Attachment> getFile_url() {
        return file_url;
    }

    public String getHeader_pic() {
        return header_pic;
    }

    public String getIs_all_day() {
        return is_all_day;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMonth_the_week() {
        return month_the_week;
    }

    public String getMonth_the_week_day() {
        return month_the_week_day;
    }

    /**
     * Returns only the string form of the repeat data. The list form comes from
     * getRepeat_data_array and may differ.
     */
    public String getRepeat_data() {
        return repeat_data;
    }

    public List<String> getRepeat_data_array() {
        return repeat_data_array;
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

    public String getSpan_day_last() {
        return span_day_last;
    }

    public String getStart_time_format() {
        return start_time_format;
    }

    public String getStart_time_hour() {
        return start_time_hour;
    }

    public String getState() {
        return state;
    }

    public String getThis_end_format() {
        return this_end_format;
    }

    public String getThis_time_format() {
        return this_time_format;
    }

    public String getTitle() {
        return title;
    }

    public String getWx_start_time() {
        return wx_start_time;
    }

    /**
     * Reports only the flag stored by setChecked. It says nothing about the entry's state field.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCalendar_id(String calendar_id) {
        this.calendar_id = calendar_id;
    }

    public void setCalendar_request(List<Friend> calendar_request) {
        this.calendar_request = calendar_request;
    }

    public void setCalendar_ring(List<Clock> calendar_ring) {
        this.calendar_ring = calendar_ring;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiy_type_rate(String diy_type_rate) {
        this.diy_type_rate = diy_type_rate;
    }

    public void setEnd_time_format(String end_time_format) {
        this.end_time_format = end_time_format;
    }

    public void setEnd_time_hour(String end_time_hour) {
        this.end_time_hour = end_time_hour;
    }

    public void setFile_url(List<Attachment> file_url) {
        this.file_url = file_url;
    }

    public void setHeader_pic(String header_pic) {
        this.header_pic = header_pic;
    }

    public void setIs_all_day(String is_all_day) {
        this.is_all_day = is_all_day;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMonth_the_week(String month_the_week) {
        this.month_the_week = month_the_week;
    }

    public void setMonth_the_week_day(String month_the_week_day) {
        this.month_the_week_day = month_the_week_day;
    }

    public void setRepeat_data(String repeat_data) {
        this.repeat_data = repeat_data;
    }

    /**
     * Replaces the list reference without touching repeat_data, so the two repeat representations
     * can drift apart.
     */
    public void setRepeat_data_array(List<String> repeat_data_array) {
        this.repeat_data_array = repeat_data_array;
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

    public void setSpan_day_last(String span_day_last) {
        this.span_day_last = span_day_last;
    }

    public void setStart_time_format(String start_time_format) {
        this.start_time_format = start_time_format;
    }

    public void setStart_time_hour(String start_time_hour) {
        this.start_time_hour = start_time_hour;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setThis_end_format(String this_end_format) {
        this.this_end_format = this_end_format;
    }

    public void setThis_time_format(String this_time_format) {
        this.this_time_format = this_time_format;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the value unchanged. start_time_format and start_time_hour are not updated.
     */
    public void setWx_start_time(String wx_start_time) {
        this.wx_start_time = wx_start_time;
    }
}
