/*
 * Builds popup content as a grid of reminder options from pop_add_clock_grid, backed by the
 * activity's clockOptionAdapter. Checks made in the popup therefore change the same adapter that
 * CreateSchedulePopupListener unchecks.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

class CreateScheduleGridPopup extends CustomPopup {

	final CreateScheduleActivity activity;
	
	CreateScheduleGridPopup(CreateScheduleActivity activity, Activity context, int width, int height) {
		super(context, width, height);
		this.activity = activity;
		
	}

	@Override
	public View createContentView() {
		View view=this.activity.inflater.inflate(R.layout.pop_add_clock_grid, null);
		GridView gv=(GridView)view.findViewById(R.id.gv);
		gv.setAdapter(this.activity.clockOptionAdapter);
		return view;
	}

}
