package com.velmevan.todo.appointment;

/**
 * One option in a filter list. name and value have no link to label in the shown code.
 */
public class FilterOptionBean {

    private String name;
    private String value;
    private String label;       /* 选项 */
    private boolean checked;    /* 是否选中 */
    private String status;      /* slot: "0" free, "1" not working, "2" booked */
    private boolean hourLine;   /* slot: first quarter of an hour after the first one */
    private String workerId;    /* slot: worker whose booking or time off fills it */

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHourLine(boolean hourLine) {
        this.hourLine = hourLine;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return checked;
    }
}
