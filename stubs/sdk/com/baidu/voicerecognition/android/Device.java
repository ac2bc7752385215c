// Stand-in for the Baidu speech SDK's device helper (VoiceRecognition 2.x jar, not served by any
// registry): the device's id is its Android id (ANDROID_ID), or "0" where the device has none.
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.provider.Settings;

public final class Device {
    private Device() {
    }

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "0" : id;
    }
}
