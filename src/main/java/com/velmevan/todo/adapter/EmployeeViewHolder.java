/*
 * RecyclerView holder for an employee row. It caches the name text and clickable area at creation,
 * along with a back-reference to its EmployeeAdapter.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velmevan.todo.R;

class EmployeeViewHolder extends RecyclerView.ViewHolder {

	final EmployeeAdapter adapter;
	TextView nameView;
	View clickView;

	public EmployeeViewHolder(EmployeeAdapter adapter, View view) {
		super(view);

		this.adapter = adapter;

		nameView = (TextView) view.findViewById(R.id.employee_name);
		clickView = view.findViewById(R.id.employee_click);
	}
}
