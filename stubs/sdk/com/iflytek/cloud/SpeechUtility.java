// Stand-in for the iFlytek MSC SDK (not served by any registry): the SDK's start-up with the app id;
// the stand-in needs no id and keeps nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
