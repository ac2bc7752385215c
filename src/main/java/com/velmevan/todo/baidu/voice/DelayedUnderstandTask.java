/*
 * Sends a fixed phrase through the activity's text understander, once, 3 s after onCreate.
 */
package com.velmevan.todo.baidu.voice;

class DelayedUnderstandTask implements Runnable {
	final ActivityTouch activity;
	DelayedUnderstandTask(ActivityTouch activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.understander.understandText("10点的闹钟", activity.understanderListener);
	}
}
