/*
 * Cancels all requests of one client when its lifecycle host is destroyed.
 */
package com.common.lib.net;

import com.common.lib.app.LifecycleListener;

class ClientCancelHook extends LifecycleListener {

	final ApiClient client;

	ClientCancelHook(ApiClient client) {
		this.client = client;
	}

	@Override
	public void onDestroy() {
		client.cancelAll();
		super.onDestroy();
	}
}
