package com.velmevan.todo.mine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;

/**
 * "关注我们": the official account's QR code, closed by its button or a touch outside.
 */
class AboutFollowPopup extends CustomPopup {
	final AboutActivity activity;

	AboutFollowPopup(AboutActivity activity, Activity context, int width, int height) {
		super(context, width, height);
		this.activity = activity;
	}

	@Override
	public View createContentView() {
		// Inflated with no parent, so the root's layout params in the file are not applied.
		return LayoutInflater.from(activity.context).inflate(R.layout.pop_user_qrcode, null);
	}

	@Override
	protected View getCancelView() {
		// The close button is the cancel view.
		return contentView.findViewById(R.id.btn_close);
	}
}
