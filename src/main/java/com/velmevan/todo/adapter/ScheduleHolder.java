/*
 * Looks up every view of one swipe schedule row, so SwipeScheduleAdapter.fillValues can set
 * visibility, text and colour through named fields. The holder is built anew on every fill and
 * never stored in the view's tag, so each fill repeats all the findViewById lookups.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

/**
 * View cache for one swipe schedule row. Field names do not follow the ids: addressText is the
 * status text, stateRow the divider, addressRow the footer and mainRow the action row.
 */
class ScheduleHolder {

	final SwipeScheduleAdapter adapter;

	CheckBox checkBox;
	ImageView avatar;
	View colorBar;
	TextView timeText;
	TextView titleText;
	TextView subtitleText;
	ImageView iconOne;
	ImageView iconTwo;
	/**
	 * Visible only for schedules whose state is "1".
	 */
	View stateRow;
	/**
	 * Visible only when is_open is "1" and the footer is shown.
	 */
	ImageView iconThree;
	ImageView iconFour;
	/**
	 * Receives the schedule address when one is set. Its colour follows the completion state.
	 */
	TextView addressText;
	/**
	 * Visible only when repeat_type is not "0" and the footer is shown.
	 */
	ImageView iconFive;
	/**
	 * Hidden only when the schedule has no address, is_open is "1" and repeat_type is "0".
	 */
	View addressRow;
	View mainRow;
	/**
	 * Visible only when the address is non-empty.
	 */
	View addressBadge;

	public ScheduleHolder(SwipeScheduleAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.checkBox = (CheckBox) convertView
				.findViewById(R.id.schedule_checkbox);
		this.avatar = (ImageView) convertView
				.findViewById(R.id.schedule_avatar);
		this.colorBar = convertView.findViewById(R.id.schedule_colorbar);
		this.timeText = (TextView) convertView
				.findViewById(R.id.schedule_time);
		this.titleText = (TextView) convertView
				.findViewById(R.id.schedule_title);
		this.subtitleText = (TextView) convertView
				.findViewById(R.id.schedule_subtitle);
		this.iconOne = (ImageView) convertView
				.findViewById(R.id.schedule_icon_location);
		this.iconTwo = (ImageView) convertView
				.findViewById(R.id.schedule_icon_street);
		this.stateRow = convertView.findViewById(R.id.schedule_divider);
		this.iconThree = (ImageView) convertView
				.findViewById(R.id.schedule_icon_time_long);
		this.iconFour = (ImageView) convertView
				.findViewById(R.id.schedule_icon_time_span);
		this.addressText = (TextView) convertView
				.findViewById(R.id.schedule_status);
		this.iconFive = (ImageView) convertView
				.findViewById(R.id.schedule_icon_repeat);
		this.addressRow = convertView.findViewById(R.id.schedule_footer);
		this.mainRow = convertView
				.findViewById(R.id.schedule_row_actions);
		this.addressBadge = convertView.findViewById(R.id.schedule_badge);
	}
}
