/*
 * Push-to-talk voice screen that turns a spoken sentence into a schedule. The touch listener
 * starts and stops the speech recognizer with extras built from preferences. Recognizer callbacks
 * arrive in this activity: partial and final text goes into the create-schedule screen's title,
 * and the final text is normalised, scanned for repeat keywords and sent to the text understander.
 * The understander's result listener then builds the schedule using repeatMode, repeat and
 * resultCount held here, and returns it as this activity's result. The two cancel buttons close
 * the screen without a result.
 */
package com.velmevan.todo.baidu.voice;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.speech.VoiceRecognitionService;
import com.common.lib.bind.BindView;
import com.common.lib.util.Logger;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.schedule.CreateScheduleActivity;
import com.velmevan.todo.widget.MyView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class ActivityTouch extends BaseActivity implements RecognitionListener ,View.OnClickListener{
	@BindView(id=R.id.btn_cancal,click=true)
	public View btn_cancal;
	@BindView(id=R.id.btn_cancal2,click=true)
	View btn_cancal2;
	@BindView(id=R.id.btn_ico)
	ImageView btn_ico;
    MyView waveView;
	private long startTime = -1;
	private Button btnVoice;
	/**
	 * Launch extra "type"; only the value "CreateScheduleActivity" makes recognized text appear in
	 * that screen's title, and it stays "add" when no extra is given.
	 */
	public String type="add";	
	SpeechRecognizer recognizer;
	TextUnderstander understander;
	ScheduleBean primaryBean = new ScheduleBean();
	/**
	 * Return code of the last understandText call; a non-zero value shows a toast.
	 */
	int errorCode=0;
	ScheduleBean secondaryBean = new ScheduleBean();
	/**
	 * Repeat settings found in the last spoken sentence. They are reset on each button press and
	 * copied into the bean by the result listener.
	 */
	int repeatMode=0;
	boolean repeat=false;
	
	
	/**
	 * Always records the text in lastText, then writes it into the title field of the static
	 * create-schedule instance, moves the cursor to the end and gives the field focus. Any
	 * exception, such as a null instance, is swallowed, so without that screen the title simply
	 * stays unchanged.
	 */
	private void updateScheduleTitle(String text){
		lastText = text;
		if(type.equals("CreateScheduleActivity")){
		try{
		CreateScheduleActivity.instance.time_title.setText(text);
		CreateScheduleActivity.instance.time_title.setSelection(CreateScheduleActivity.instance.time_title.getText().length());
		CreateScheduleActivity.instance.time_title.requestFocus();
		}catch(Exception e){
			
		}
		}
	}

	// Lets the touch listener update the title while the method stays private.
	static void applyTitle(ActivityTouch activity, String text){
		activity.updateScheduleTitle(text);
	}
	
	private void logStatus(String msg){
		Logger.debug("Touch", "----"+msg);
	}
	
	private InitListener initListener= new UnderstanderInitListener(this);
	String lastText="";
	/**
	 * Number of understanding results parsed so far; the listener returns a bean only once this is
	 * above zero.
	 */
	int resultCount=0;
	/**
	 * Shared with DelayedUnderstandTask, so both requests go through the same result handling.
	 */
	TextUnderstanderListener understanderListener = new UnderstanderResultListener(this);
	/**
	 * Normalises the sentence and records repeat settings. It then sends the sentence to the
	 * understander, or, if a request is still in flight, cancels that request and drops this
	 * sentence.
	 */
	private void understandSpeech(String speech){
		Logger.debug("Touch", "----"+speech);
		// Several activity phrases are rewritten to one common phrase, and one time phrase that
		// lacks its hour is given a fixed hour, before understanding.
		String sp = speech.replaceAll("打球", "开会").trim();
		sp = sp.replaceAll("下午点钟", "下午5点钟").trim();
		sp = sp.replaceAll("吃个饭", "开会").trim();
		sp = sp.replaceAll("吃饭", "开会").trim();
		sp = sp.replaceAll("开会的", "开会").trim();	
		sp = sp.replaceAll("逛街", "开会").trim();	
		sp = sp.replaceAll("例会", "开会").trim();	
		// The checks run in order and each overwrites the previous one, so a sentence with the
		// weekend keyword, which also contains the weekly keyword, ends with repeatMode 2 rather
		// than 3. Flags are never cleared here; only a new button press resets them.
		if(sp.contains("每天")){
			repeatMode=0;
			repeat=true;
		}
		if(sp.contains("每工作日")){
		repeatMode=1;
		repeat=true;
		}
		if(sp.contains("每周")){
			repeatMode=3;
			repeat=true;
		}
		if(sp.contains("每周末")){
			repeatMode=2;
			repeat=true;
		}
		if(sp.contains("每月")){
			repeatMode=4;
			repeat=true;
		}
		if(sp.contains("每年")){
			repeatMode=5;
			repeat=true;
		}
		try{
			// Sentences shorter than four characters are not sent, although the repeat flags above
			// are already set.
			if(sp.length()<4){
				return;
			}
		}catch(Exception e){
			
		}
		if (understander.isUnderstanding()) {
			understander.cancel();
		} else {
			errorCode = understander.understandText(sp, understanderListener);
			if (errorCode != 0) {
				showToast("语义理解失败,错误码:" + errorCode);
			}
		}
	}	
	
	
	/**
	 * Builds recognizer extras from the default shared preferences. Each string preference is cut
	 * at its first comma and trimmed, so "16000,abc" yields "16000". The sample and prop values
	 * must be numeric at that point, since they go through Integer.parseInt.
	 */
	public void applyRecognizerParams(Intent intent) {
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Cue sounds are added unless tips_sound is stored as false.
		if (pref.getBoolean("tips_sound", true)) {
			intent.putExtra("sound_start",
					R.raw.bdspeech_recognition_start);
			intent.putExtra("sound_end",
					R.raw.bdspeech_speech_end);
			intent.putExtra("sound_success",
					R.raw.bdspeech_recognition_success);
			intent.putExtra("sound_error",
					R.raw.bdspeech_recognition_error);
			intent.putExtra("sound_cancel",
					R.raw.bdspeech_recognition_cancel);
		}

		if (pref.contains("infile")) {
			String tmp = pref.getString(
					"infile", "").replaceAll(
					",.*", "").trim();
			intent.putExtra("infile", tmp);
		}

		if (pref.getBoolean("outfile", false)) {
			intent.putExtra("outfile",
					"sdcard/outfile.pcm");
		}
		if (pref.contains("sample")) {
			final String tmp = pref
					.getString("sample", "")
					.replaceAll(",.*", "").trim();

			if (null != tmp
					&& !"".equals(tmp)) {
				intent.putExtra("sample",
						Integer.parseInt(tmp));
			}
		}

		if (pref.contains("language")) {
			final String tmp = pref.getString(
					"language", "").replaceAll(
					",.*", "").trim();
			if (null != tmp && !"".equals(tmp)) {
				intent.putExtra("language", tmp);
			}
		}

		if (pref.contains("nlu")) {
			final String tmp = pref.getString(
					"nlu", "").replaceAll(
					",.*", "").trim();
			if (null != tmp && !"".equals(tmp)) {
				intent.putExtra("nlu", tmp);
			}
		}

		if (pref.contains("vad")) {
			final String tmp = pref.getString(
					"vad", "").replaceAll(
					",.*", "").trim();
			if (null != tmp && !"".equals(tmp)) {
				intent.putExtra("vad", tmp);
			}
		}

		// tmp keeps a value past this block only for a non-empty prop, and is reused below to
		// choose the language-model path.
		String tmp  = null ;
		if (pref.contains("prop")) {
			tmp = pref.getString("prop", "")
					.replaceAll(",.*", "").trim();
			if (null != tmp && !"".equals(tmp)) {
				intent.putExtra("prop", Integer.parseInt(tmp));
			} else {
				tmp = null;
			}
		}

		intent.putExtra("asr-base-file-path", "/sdcard/easr/s_1");
		intent.putExtra("license-file-path", "/sdcard/easr/license-tmp-20150530.txt");
		// Only PID 10060 or 20000 adds a model path; any other value adds none.
		if (tmp != null) {
			final int pidInt = Integer.parseInt(tmp); // 所选PID
			if (pidInt == 10060) {
				intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_Navi");
			} else if (pidInt == 20000) {
				intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_InputMethod");
			}
		}


	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialises the speech utility before the text understander is created below.
		SpeechUtility.createUtility(ActivityTouch.this,
				"appid=YOUR_APP_ID");
		try{
			// With no extras, getExtras() returns null and the exception is ignored, so the
			// default type is kept.
			type = getIntent().getExtras().getString("type", type);
		}catch(Exception e){}
		setContentView(R.layout.activity_touch);
		btnVoice = (Button) findViewById(R.id.btn_voice);
		understander = TextUnderstander.createTextUnderstander(this, initListener);
		recognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this,
                VoiceRecognitionService.class));
		recognizer.setRecognitionListener(this);
		waveView = (MyView) findViewById(R.id.waveview);
		btnVoice.setOnTouchListener(new VoiceTouchListener(this));
		// Sends a fixed sample phrase to the understander after 3000 ms. If its result arrives
		// before the spoken one, it uses up the first resultCount, so the spoken result is the one
		// returned.
		new Handler().postDelayed(new DelayedUnderstandTask(this), 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recognizer.destroy();
	}

	@Override
	public void onBeginningOfSpeech() {
		Logger.error("onReadyForSpeech", "onBeginningOfSpeech");
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
		Logger.error("onReadyForSpeech", "onBufferReceived");
	}

	private static final int EVENT_ERROR = 11;

	@Override
	public void onEndOfSpeech() {
		Logger.error("onReadyForSpeech", "onEndOfSpeech");
	}

	@Override
	public void onError(int error) {
		StringBuilder sb = new StringBuilder();
		// Only a network error shows a toast. Every code is logged with ":" and its number
		// appended, and an unmatched code logs just that suffix.
		switch (error) {
		case SpeechRecognizer.ERROR_AUDIO:
			sb.append("音频问题");
			break;
		case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
			sb.append("连接超时");
			break;
		case SpeechRecognizer.ERROR_NETWORK:
			sb.append("网络未连接");
			showToast(sb);
			break;
		case SpeechRecognizer.ERROR_NO_MATCH:
			sb.append("没有匹配的识别结果");
			break;
		case SpeechRecognizer.ERROR_CLIENT:
			sb.append("其它客户端错误");
			break;
		case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
			sb.append("没有语音输入");
			break;
		case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
			sb.append("权限不足");
			break;
		case SpeechRecognizer.ERROR_SERVER:
			sb.append("服务端错误");
			break;
		case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
			sb.append("引擎忙");
			break;
		}
		sb.append(":" + error);
		logStatus("识别失败：" + sb.toString());
		// Stops the wave animation, so the view does not keep animating after a failed session.
		if(waveView.isRun()){
			waveView.setRun(false);
		}
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
		// Only event type EVENT_ERROR is handled, by logging the bundle's reason; all other events
		// are ignored.
		switch (eventType) {
		case EVENT_ERROR:
			String reason = params.get("reason") + "";
			logStatus("EVENT_ERROR, " + reason);
			break;
		}
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
		ArrayList<String> nbest = partialResults
				.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		// Each partial result replaces the title with its top candidate while the user is still
		// speaking.
		if (nbest.size() > 0) {
			logStatus("~临时识别结果：" + Arrays.toString(nbest.toArray(new String[0])));
			updateScheduleTitle(nbest.get(0));
		}
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		Logger.error("onReadyForSpeech", "onReadyForSpeech");
		
	}

	@Override
	public void onResults(Bundle results) {
		Logger.error("onReadyForSpeech", "onResults");
		long end2finish = System.currentTimeMillis() - startTime;
		ArrayList<String> nbest = results
				.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		logStatus("识别成功："
				+ Arrays.toString(nbest.toArray(new String[nbest.size()])));
		String json_res;
		String strEnd2Finish="";
		json_res = results.getString("origin_result");
		try {
			logStatus("origin_result=\n"
					+ new JSONObject(json_res).toString(4));
		} catch (Exception e) {
			logStatus("origin_result=[warning: bad json]\n" + json_res);
		}

		// A wait suffix in milliseconds is added to the shown title only when less than one minute
		// has passed since startTime. The understander receives the bare top candidate.
		if (end2finish < 60 * 1000) {
			strEnd2Finish = "(waited " + end2finish + "ms)";
		}
		updateScheduleTitle(nbest.get(0) + strEnd2Finish);
		understandSpeech(nbest.get(0));
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		// Loudness is scaled by 30 for the wave view, so 15 dB gives 0.5, and the view is redrawn
		// at once.
		float cr = rmsdB / 30;
		waveView.setCr(cr);
		waveView.invalidate();
		Logger.error("onReadyForSpeech", "onRmsChanged");
	}

	@Override
	public void onClick(View view) {
		// Both cancel buttons finish without setResult, so the caller receives no schedule.
		switch (view.getId()) {
		case R.id.btn_cancal:
			this.finish();
			break;
		case R.id.btn_cancal2:
			this.finish();
			break;
			

		}

	}
}
