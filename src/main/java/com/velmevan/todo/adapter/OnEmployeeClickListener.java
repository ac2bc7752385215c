/*
 * Callback that EmployeeClickListener invokes with the tapped row's position.
 */
package com.velmevan.todo.adapter;

public interface OnEmployeeClickListener {
    void onItemClick(int position);
}
