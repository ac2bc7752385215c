/*
 * Turns calls to send into work on one handler thread and fans events back out to registered
 * listeners on that same thread. send posts each call to the handler, which then runs the
 * subclass's sendOnUiThread. Subclasses report results with publishEvent, which also posts, so
 * delivery happens after the current handler message finishes and in posting order.
 */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 负责Event消息转换。
 */
abstract class AbsStreamManager implements EventManager {

    /**
     * Bound to the looper of the thread that constructs the manager, so construct it on a thread
     * that has a Looper; every send and publishEvent runs there.
     */
    final Handler handler = new Handler(Looper.myLooper());;

    final ArrayList<EventListener> listeners = new ArrayList<EventListener>();

    /**
     * The context is not kept here; subclasses that need it store their own.
     */
    AbsStreamManager(Context context) {
		
    }

    @Override
    public final void registerListener(EventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public final void unregisterListener(EventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * 投递到handler所在线程，再调用sendOnUiThread。
     */
    @Override
    public final void send(final String name, final String params, final byte[] data,
            final int offset, final int length) {

        // Returns at once; calls are handled in the order posted because they share one handler
        // queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendOnUiThread(name, params, data, offset, length);
            }
        });
    }

    /**
     * 在handler所在线程执行。
     */
    abstract void sendOnUiThread(final String name, final String params, final byte[] data,
            final int offset, final int length);

    /**
     * 在handler所在线程把事件分发给所有监听者。
     */
    protected final void publishEvent(final String name, final String params, final byte[] data,
            final int offset, final int length) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Iterates a copy: a listener may register or unregister from inside onEvent, and
                // every listener registered when the event is dispatched gets it.
                synchronized (listeners) {
                    for (EventListener listener : new ArrayList<EventListener>(listeners)) {
                        // A null params reaches listeners as the empty JSON object "{}".
                        listener.onEvent(name, params == null ? new JSONObject().toString()
                                : params, data, offset, length);
                    }

                    if ("asr.exit".equals(name)) {
                        handler.removeCallbacks(this);
                    }
                }
            }
        });
    }

}
