/*
 * Reports a tap on an employee row to the adapter's listener with the row's bind-time position, if
 * a listener is set.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class EmployeeClickListener implements View.OnClickListener {

	final EmployeeAdapter adapter;
	private final int position;

	EmployeeClickListener(EmployeeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.listener != null) {
			this.adapter.listener.onItemClick(this.position);
		}
	}
}
