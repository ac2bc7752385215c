/*
 * Looks up the views of one schedule row for ScheduleAdapter once, at construction. It uses the
 * same ids as ScheduleHolder plus schedule_content. Here the field names follow the ids: divider,
 * statusText, footer, actionRow and badge match schedule_divider, schedule_status,
 * schedule_footer, schedule_row_actions and schedule_badge. A field is null when the inflated
 * layout has no view with that id.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class TaskViewHolder {

	final ScheduleAdapter adapter;
	View contentView;
	CheckBox checkBox;
	ImageView avatar;
	View colorBar;
	TextView titleText;
	TextView timeText;
	TextView subtitleText;
	ImageView iconOne;
	ImageView iconTwo;
	View divider;
	ImageView iconThree;
	ImageView iconFour;
	TextView statusText;
	ImageView iconFive;
	View footer;
	View actionRow;
	View badge;

	public TaskViewHolder(ScheduleAdapter adapter, View itemView) {
		this.adapter = adapter;
		// Only this holder looks up schedule_content.
		contentView = itemView.findViewById(R.id.schedule_content);
		checkBox = (CheckBox) itemView.findViewById(R.id.schedule_checkbox);
		avatar = (ImageView) itemView.findViewById(R.id.schedule_avatar);
		colorBar = itemView.findViewById(R.id.schedule_colorbar);
		titleText = (TextView) itemView.findViewById(R.id.schedule_title);
		timeText = (TextView) itemView.findViewById(R.id.schedule_time);
		subtitleText = (TextView) itemView
				.findViewById(R.id.schedule_subtitle);
		iconOne = (ImageView) itemView
				.findViewById(R.id.schedule_icon_location);
		iconTwo = (ImageView) itemView.findViewById(R.id.schedule_icon_street);
		divider = itemView.findViewById(R.id.schedule_divider);
		iconThree = (ImageView) itemView
				.findViewById(R.id.schedule_icon_time_long);
		iconFour = (ImageView) itemView
				.findViewById(R.id.schedule_icon_time_span);
		statusText = (TextView) itemView.findViewById(R.id.schedule_status);
		iconFive = (ImageView) itemView.findViewById(R.id.schedule_icon_repeat);
		footer = itemView.findViewById(R.id.schedule_footer);
		actionRow = itemView.findViewById(R.id.schedule_row_actions);
		badge = itemView.findViewById(R.id.schedule_badge);
	}

}
