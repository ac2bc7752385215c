// Stand-in for the Baidu speech SDK (VoiceRecognition 2.x jar, not served by any registry): wake-up
// word detection, a device with no microphone here: it takes every event and never hears a wake-up word.
package com.baidu.speech;

import android.content.Context;

class EventManagerWp extends AbsStreamManager {
    EventManagerWp(Context context) {
        super(context);
    }

    @Override
    void sendOnUiThread(String name, String params, byte[] data, int offset, int length) {
    }
}
