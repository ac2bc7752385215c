/*
 * Receives the position of the employee card whose contact view was tapped.
 */
package com.velmevan.todo.adapter;

public interface EmployeeListener
{
    void onItemClick(int position);
}
