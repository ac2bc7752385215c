/*
 * Popup for editing a schedule's participant list, shown over the friends activity.
 * createContentView inflates the report-friends layout, replaces its title and two button labels,
 * and wires three buttons. Delete enters edit mode, add opens the add-friends screen, and cancel
 * closes the popup. Each handler reaches the activity through this popup's activity field.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

class FriendsEditPopup extends CustomPopup {
	final SchduleFirendsActivity activity;

	FriendsEditPopup(SchduleFirendsActivity activity, Activity context,
			int width, int height) {
		super(context, width, height);
		this.activity = activity;
	}

	@Override
	public View createContentView() {
		View layout = LayoutInflater.from(activity.context).inflate(
				R.layout.popup_edit_report_friends, null, false);
		TextView title = (TextView) layout.findViewById(R.id.tv_title);
		title.setText("编辑参与者列表");
		TextView delete = (TextView) layout
				.findViewById(R.id.btn_delete_participant);
		delete.setText("删除参与者");
		TextView add = (TextView) layout.findViewById(R.id.btn_add_participant);
		add.setText("添加参与者");
		delete.setOnClickListener(new ParticipantEditClickListener(this));
		add.setOnClickListener(new AddParticipantClickListener(this));
		layout.findViewById(R.id.btn_cancel).setOnClickListener(
				new DismissPopupClickListener(this));
		return layout;
	}
}
