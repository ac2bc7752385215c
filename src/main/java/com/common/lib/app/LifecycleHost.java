package com.common.lib.app;

/**
 * A screen whose listeners are told when it is destroyed.
 */
public interface LifecycleHost {
	void addLifecycleListener(LifecycleListener listener);
}
