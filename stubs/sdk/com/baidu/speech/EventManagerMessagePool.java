// Stand-in for the Baidu speech SDK (VoiceRecognition 2.x jar, not served by any registry): carries a
// sub-module's event to its owner: the owner gets it through send() on the main thread, in order.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Arrays;

public final class EventManagerMessagePool {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private EventManagerMessagePool() {
    }

    public static void offer(final EventManager owner, final String name, JSONObject params, byte[] data,
            int offset, int length) {
        if (owner == null) {
            return;
        }
        final String json = params == null ? "{}" : params.toString();
        // the sender may reuse its buffer
        final byte[] copy = data == null ? null : Arrays.copyOfRange(data, offset, offset + length);
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                owner.send(name, json, copy, 0, copy == null ? 0 : copy.length);
            }
        });
    }
}
