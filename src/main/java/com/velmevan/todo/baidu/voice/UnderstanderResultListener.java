/*
 * Turns a text-understanding result into a ScheduleBean and hands it back to the calling screen.
 * The JSON object semantic.slots.datetime becomes the bean, a missing date or time is filled from
 * the current moment, and the activity's repeat settings are copied in. The first successful parse
 * only increments resultCount; each later one returns the bean with RESULT_OK and finishes the
 * activity. A null or empty result shows a failure toast.
 */
package com.velmevan.todo.baidu.voice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.util.JsonUtils;
import com.common.lib.util.Logger;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.velmevan.todo.calendar.DateUtils;

import java.util.Date;

import org.json.JSONObject;

class UnderstanderResultListener implements TextUnderstanderListener {
	final ActivityTouch activity;
	
	UnderstanderResultListener(ActivityTouch activity){
		this.activity=activity;
	}
	@Override
	public void onResult(final UnderstanderResult result) {
		if (null != result) {
			String text = result.getResultString();
			if (!TextUtils.isEmpty(text)) {
				try {
					JSONObject js = new JSONObject(text);
					// A missing key throws JSONException, which the catch below only prints, so no
					// bean is returned and resultCount is not incremented.
					String dateString = js.getJSONObject("semantic").getJSONObject("slots").getString("datetime");
					ScheduleBean bean = JsonUtils.fromJsonString(dateString, ScheduleBean.class);
					// Missing date or time default to the current date or time, in the patterns of the
					// spoken ones (the create screen reads the time as HH:mm:ss).
					if(bean.getDate().equals("")) bean.setDate(DateUtils.formatDate(new Date(), DateUtils.dateDash));  
					if(bean.getTime().equals("")) bean.setTime(DateUtils.formatDate(new Date(), DateUtils.time));
					bean.setRepeatMode(activity.repeatMode);
					bean.setRepeat(activity.repeat);					
					
					if(activity.resultCount>0){
					Intent intent = new Intent();
					intent.putExtra("baseBean", bean);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
					}
					activity.resultCount++;
				} catch (Exception e) {
						e.printStackTrace();
				}
				
			}else{
				activity.showToast("语义理解失败");
			}
		} else {
			Log.d("Touch", "understander result:null");
			activity.showToast("语义理解失败");
		}
	}
	

	@Override
	public void onError(SpeechError error) {
		Logger.error("SpeechError","SpeechError + "+error.getErrorCode()+" msg + "+error.getMessage());
		// Every understanding error is shown as the network message, whatever its code.
		activity.showToast("网络未连接");
	}
}
