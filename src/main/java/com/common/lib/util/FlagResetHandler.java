/*
 * Clears the shared StorageUtils.throttled flag whenever any message reaches this handler,
 * whatever the message holds.
 */
package com.common.lib.util;

import android.os.Handler;
import android.os.Message;

class FlagResetHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		StorageUtils.throttled = false;
	}
}
