package com.velmevan.todo.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the send button while the input holds text; typing "@" asks for a friend to mention.
 */
class InputTextWatcher implements TextWatcher {
	final ChatInputHelper helper;

	InputTextWatcher(ChatInputHelper helper) {
		this.helper = helper;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		helper.sendButton.setEnabled(!TextUtils.isEmpty(s));
		// count == 1 means exactly one character was inserted, so pasting text that contains "@"
		// does not ask for a mention.
		if (count == 1 && s.charAt(start) == '@') {
			helper.onAtFriend();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
