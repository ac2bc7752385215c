/*
 * A click asks the activity to hand back the edited custom repeat rule through returnResult.
 */
package com.velmevan.todo.schedule;

import android.view.View;

/**
 * 返回结果数据监听器
 */
class CustomRepeatSaveListener implements View.OnClickListener {

	final CustomRepeatActivity activity;
	
	CustomRepeatSaveListener(CustomRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.returnResult();

	}

}
