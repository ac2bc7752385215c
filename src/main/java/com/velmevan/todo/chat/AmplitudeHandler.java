/*
 * Shows amplitudeDrawables[msg.what] in the helper's amplitudeIcon for each message the recorder
 * posts, so msg.what must be 0 to 13.
 */
package com.velmevan.todo.chat;

import android.os.Handler;
import android.os.Message;

class AmplitudeHandler extends Handler {

	final ChatInputHelper helper;

	AmplitudeHandler(ChatInputHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		helper.amplitudeIcon.setImageDrawable(helper.amplitudeDrawables[msg.what]);
	}
}
