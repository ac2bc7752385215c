/*
 * Maps a module name to the matching EventManager implementation; names are compared exactly and
 * case-sensitively.
 */
package com.baidu.speech;

import android.content.Context;

import java.util.logging.Logger;

public class EventManagerFactory {
    public static final String TAG = "EventManagerFactory";

    public static final Logger logger = Logger.getLogger(TAG);

    public static final EventManager create(Context context, String module) {
        return create(context, module, null);
    }

    /**
     * label is not used; a module other than "asr", "wp" or "slot" yields null, so callers must
     * check the result.
     */
    public static final EventManager create(Context context, String module, String label) {
        EventManager em = null;
        if ("asr".equals(module)) {
            em = new EventManagerAsrWrapper(context);
        } else if ("tts".equals(module)) {
            // tts 没有对应的实现，返回null
        } else if ("wp".equals(module)) {
            em = new EventManagerWp(context);
        } else if ("slot".equals(module)) {
            em = new SlotsEventManager(context);
        }

        return em;
    }
}
