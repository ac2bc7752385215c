/*
 * Holds four independent lists: hour strings, week strings, EmployeeWorkTime entries and
 * employees. No method links them. Matching a work_list entry to an employee, hour or week is left
 * to the caller, and each list is null until set.
 */
package com.velmevan.todo.bean;

import java.util.List;

public class SellerSchedule {
    private List<String> all_hour_date;
    private List<String> week_list;
    private List<EmployeeWorkTime> work_list;
    private List<Employee> employee;

    public List<String> getAll_hour_date() {
        return all_hour_date;
    }

    public List<Employee> getEmployee() {
        return employee;
    }

    public List<String> getWeek_list() {
        return week_list;
    }

    public List<EmployeeWorkTime> getWork_list() {
        return work_list;
    }

    public void setAll_hour_date(List<String> all_hour_date) {
        this.all_hour_date = all_hour_date;
    }

    public void setEmployee(List<Employee> employee) {
        this.employee = employee;
    }

    public void setWeek_list(List<String> week_list) {
        this.week_list = week_list;
    }

    public void setWork_list(List<EmployeeWorkTime> work_list) {
        this.work_list = work_list;
    }
}
