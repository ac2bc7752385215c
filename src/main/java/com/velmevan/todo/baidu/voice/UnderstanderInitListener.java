/*
 * Only logs the code the text understander reports when it finishes initialising after creation in
 * onCreate.
 */
package com.velmevan.todo.baidu.voice;

import com.common.lib.util.Logger;
import com.iflytek.cloud.InitListener;

class UnderstanderInitListener implements InitListener {
	final ActivityTouch activity;
	UnderstanderInitListener(ActivityTouch activity){
		this.activity=activity;
	}
	@Override
	public void onInit(int code) {
		Logger.debug("Touch", "textUnderstanderListener init() code = " + code);
	}
}
