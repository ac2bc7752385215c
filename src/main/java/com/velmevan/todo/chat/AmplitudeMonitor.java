/*
 * Polls the owning VoiceRecorder's recorder about ten times a second while its recording flag
 * stays true, and posts each reading to the owner's handler as a level from 0 to 13 in
 * Message.what.
 */
package com.velmevan.todo.chat;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

class AmplitudeMonitor implements Runnable {
    final VoiceRecorder owner;

    AmplitudeMonitor(VoiceRecorder voiceRecorder) {
        owner = voiceRecorder;
    }

    @Override
    public void run() {
        try {
            while (owner.recording) {
                Message message = new Message();
                int amplitude = owner.recorder.getMaxAmplitude();
                // Scales the 0 to 32767 peak down to 0 to 13 with integer division, e.g. 16384 *
                // 13 / 32767 = 6.
                int index = amplitude * 13 / 32767;
                message.what = index;
                owner.handler.sendMessage(message);
                SystemClock.sleep(100L);
            }
        } catch (Exception exception) {
            Log.e("voice", exception.toString());
        }
    }
}
