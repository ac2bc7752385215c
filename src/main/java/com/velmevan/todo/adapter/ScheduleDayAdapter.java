/*
 * Lists schedule days, each row showing a day, a weekday and an inner ListView of that day's
 * json_list entries. Each bind gives the inner list a new ScheduleAdapter with the current edit
 * mode. setEditMode and setAllChecked take effect by redrawing all day rows, and the check flags
 * are stored on the json_list entries themselves.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.ScheduleList;

import java.util.List;

public class ScheduleDayAdapter extends BaseAdapter {

	private Context context;

	private List<ScheduleList> scheduleLists;

	private boolean editMode;

	public ScheduleDayAdapter(Context context) {
		this.context = context;
	}

	public List<ScheduleList> getScheduleLists() {
		return scheduleLists;
	}

	public void setScheduleLists(List<ScheduleList> scheduleLists) {
		this.scheduleLists = scheduleLists;

		notifyDataSetChanged();
	}

	public void setAllChecked(boolean checked) {
		// Requires an earlier setScheduleLists call with a non-null list. Sets the flag on every
		// entry of every day, then redraws so the inner adapters are rebuilt.
		for (int i = 0; i < scheduleLists.size(); i++) {
			for (int j = 0; j < scheduleLists.get(i).getJson_list().size(); j++) {
				scheduleLists.get(i).getJson_list().get(j).setChecked(checked);
			}
		}
		notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return scheduleLists == null ? 0 : scheduleLists.size();
	}

	@Override
	public Object getItem(int position) {
		return scheduleLists == null ? null : scheduleLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ScheduleViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_schedule, parent, false);

			viewHolder = new ScheduleViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ScheduleViewHolder) convertView.getTag();
		}

		viewHolder.dayView.setText(scheduleLists.get(position).getDay());

		viewHolder.weekView.setText(scheduleLists.get(position).getWeek());

		// A new inner adapter on each bind lets a recycled row show its new day's entries and the
		// current edit flag.
		viewHolder.listView.setAdapter(new ScheduleAdapter(this.context, scheduleLists.get(position).getJson_list(), this.editMode));

		return convertView;
	}
}
