/*
 * Options menu on the schedule detail screen. createContentView inflates the edit-schedule layout
 * and wires six buttons: expand participants, collapse participants, add a participant, share to a
 * WeChat session (true), share to the WeChat timeline (false), and cancel. Each button gets a
 * small listener that holds this popup and reaches the detail activity through its activity field.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

class ScheduleDetailMenuPopup extends CustomPopup {
	final ScheduleDetailActivity activity;

	ScheduleDetailMenuPopup(ScheduleDetailActivity activity, Activity context,
			int width, int height) {
		super(context, width, height);
		this.activity = activity;
	}

	@Override
	public View createContentView() {
		View layout = LayoutInflater.from(activity.context).inflate(
				R.layout.popup_edit_schedule, null);
		layout.findViewById(R.id.btn_expand_participants)
				.setOnClickListener(new ExpandParticipantsClickListener(this));
		layout.findViewById(R.id.btn_collapse_participants)
				.setOnClickListener(new CollapseParticipantsClickListener(this));
		layout.findViewById(R.id.btn_schedule_add_participant).setOnClickListener(
				new AddParticipantFromDetailListener(this));
		layout.findViewById(R.id.btn_share_wx_session).setOnClickListener(
				new ShareWeChatClickListener(this, true));
		layout.findViewById(R.id.btn_share_wx_timeline).setOnClickListener(
				new ShareWeChatClickListener(this, false));
		layout.findViewById(R.id.btn_schedule_cancel).setOnClickListener(
				new DismissOptionsClickListener(this));
		return layout;
	}
}
