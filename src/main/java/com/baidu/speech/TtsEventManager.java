/*
 * Hooks into the base class's handler-thread send path, but its sendOnUiThread only checks for
 * "start" and publishes no events.
 */
package com.baidu.speech;

import android.content.Context;

class TtsEventManager extends AbsStreamManager {

    TtsEventManager(Context context) {
        super(context);
        
    }

    @Override
    void sendOnUiThread(final String name, final String params, byte[] data, int offset, int length) {
        if ("start".equals(name)) {
            
        }
    }
}
