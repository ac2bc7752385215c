package com.velmevan.todo.appointment;

/**
 * One option in a filter list. name and value have no link to label in the shown code.
 */
public class FilterOptionBean {

    private String name;
    private String value;
    private String label;       /* 选项 */
    private boolean checked;    /* 是否选中 */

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
