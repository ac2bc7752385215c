/*
 * Push-to-talk. A press resets the repeat settings and the title, cancels any running recognition,
 * and starts listening with the preference extras, where vad is forced to "touch". A release stops
 * listening and the wave animation.
 */
package com.velmevan.todo.baidu.voice;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.velmevan.todo.R;

class VoiceTouchListener implements View.OnTouchListener{
	final ActivityTouch activity;
	VoiceTouchListener(ActivityTouch activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.btn_ico.setImageResource(R.drawable.keda);
			activity.repeatMode=0;
			activity.repeat=false;
			ActivityTouch.applyTitle(activity, "");
			activity.recognizer.cancel();
			Intent intent = new Intent();
			activity.applyRecognizerParams(intent);
			intent.putExtra("vad", "touch");
			activity.recognizer.startListening(intent);
			activity.waveView.setRun(true);
			// Returning true on press is what lets this view receive the matching ACTION_UP.
			return true;
		case MotionEvent.ACTION_UP:
			activity.btn_ico.setImageResource(R.drawable.ico2);
			activity.recognizer.stopListening();
			activity.waveView.setRun(false);
			break;
		}
		return false;
	}
	
}
