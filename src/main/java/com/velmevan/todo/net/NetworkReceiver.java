/*
 * Broadcast receiver that forwards each network change to the application's network monitor. It
 * skips the call when no application instance exists yet.
 */
package com.velmevan.todo.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmevan.todo.TodoTimesApplication;

/**
 * 网络变化监听
 */
public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TodoTimesApplication.getInstance() != null)
			TodoTimesApplication.getInstance().getNetworkMonitor().onNetworkChanged(context);
	}
}
