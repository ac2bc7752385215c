package com.common.lib.app;

/**
 * Registered on a {@link LifecycleHost}; onDestroy runs when the host is destroyed.
 */
public class LifecycleListener {
	public void onDestroy() {
	}
}
