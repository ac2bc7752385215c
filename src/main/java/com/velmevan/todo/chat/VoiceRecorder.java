package com.velmevan.todo.chat;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

/**
 * Records one voice clip at a time into the chat folder; while recording, {@link AmplitudeMonitor}
 * posts the input level to the handler.
 */
class VoiceRecorder {
	final Activity activity;
	final Handler handler;
	MediaRecorder recorder;
	boolean recording;
	private File file;
	private long startTime;

	VoiceRecorder(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	void startRecording() throws Exception {
		// The file is named by the current milliseconds, so each clip gets a new file.
		file = new File(PathProvider.get(activity).getDirectory(), System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// MediaRecorder needs source, then format, then encoder and output file, and prepare
		// before start.
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.prepare();
		recorder.start();
		// Set only after start succeeds; an exception above leaves recording false.
		recording = true;
		startTime = System.currentTimeMillis();
		new Thread(new AmplitudeMonitor(this)).start();
	}

	/**
	 * Stops and keeps the clip; returns its length in whole seconds (0 when nothing was recorded).
	 */
	int stopRecording() {
		if (!recording) {
			return 0;
		}
		release();
		if (file == null || !file.exists()) {
			return 0;
		}
		// Measured from start to this stop and truncated; for example, 2900 ms gives 2 seconds.
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	void cancelRecording() {
		release();
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	private void release() {
		recording = false;
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop() throws when nothing was captured yet
			}
			// release runs even when stop threw.
			recorder.release();
			recorder = null;
		}
	}

	String getFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	String getFileName() {
		return file == null ? null : file.getName();
	}
}
