/*
 * Turns a press-and-hold on the voice button into a recording. Pressing starts VoiceRecorder under
 * the helper's wake lock and shows the recording overlay. Sliding above the button changes the
 * hint. Lifting the finger either discards the audio or stops the recording and sends it. The up,
 * error and fallback paths all hide the overlay and release the wake lock if it is held.
 */
package com.velmevan.todo.chat;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.common.lib.util.StorageUtils;
import com.velmevan.todo.R;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatInputHelper helper;

    VoiceTouchListener(ChatInputHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without mounted external storage the gesture is refused by returning false, so
                // no MOVE or UP events follow for it.
                if (StorageUtils.isExternalStorageMounted()) {
                    try {
                        v.setPressed(true);
                        helper.wakeLock.acquire();
                        // Stops any voice message that is playing, so playback ends before
                        // recording starts.
                        if (VoicePlayer.playing) {
                            VoicePlayer.instance.stop(VoicePlayer.instance.playingView);
                        }
                        helper.recordingView.setVisibility(View.VISIBLE);
                        helper.hintText.setText(helper.activity
                                .getString(R.string.move_up_to_cancel));
                        helper.hintText.setBackgroundColor(Color.TRANSPARENT);
                        helper.recorder.startRecording();
                    } catch (Exception e) {
                        // Undoes the steps taken so far, since the failure may come after the wake
                        // lock was acquired. It then returns false so this gesture gets no further
                        // events.
                        e.printStackTrace();
                        v.setPressed(false);
                        if (helper.wakeLock.isHeld())
                            helper.wakeLock.release();
                        if (helper.recorder != null)
                            helper.recorder.cancelRecording();
                        helper.recordingView.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    // Returning true claims the gesture, so the MOVE and UP events reach this
                    // listener.
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the button, so a negative value means the finger is above
                // its top edge; lifting there cancels the recording.
                if (event.getY() < 0) {
                    helper.hintText.setText(helper.activity
                            .getString(R.string.release_to_cancel));
                } else {
                    helper.hintText.setText(helper.activity
                            .getString(R.string.move_up_to_cancel));
                    helper.hintText.setBackgroundColor(Color.TRANSPARENT);
                }

                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                helper.recordingView.setVisibility(View.INVISIBLE);
                if (helper.wakeLock.isHeld()) {
                    helper.wakeLock.release();
                }
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    helper.recorder.cancelRecording();
                } else {
                    // stop recording and send the voice file
                    try {
                        // stopRecording returns the length. A positive value such as 3 is passed
                        // on as the string "3", while 0 or less shows the too-short toast instead.
                        int length = helper.recorder.stopRecording();
                        if (length > 0) {
                            helper.sendVoice(helper.recorder.getFilePath(), helper.recorder.getFileName(),
                                    Integer.toString(length), false);
                        } else {
                            Toast.makeText(helper.activity, "录音时间太短", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A failure while stopping or sending shows a toast instead of propagating
                        // out of the touch handler.
                        e.printStackTrace();
                        Toast.makeText(helper.activity, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                return true;
            default:
                // Any other action, such as a cancelled gesture, hides the overlay, lets the wake
                // lock go and discards the recording.
                helper.recordingView.setVisibility(View.INVISIBLE);
                if (helper.wakeLock.isHeld()) {
                    helper.wakeLock.release();
                }
                if (helper.recorder != null) {
                    helper.recorder.cancelRecording();
                }
                return false;
        }
    }
}
