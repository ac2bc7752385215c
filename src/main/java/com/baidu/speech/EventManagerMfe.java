/*
 * Drives a native voice activity detector through string events. A start event resets and
 * configures the native engine, data events feed PCM bytes and report detection results, and a
 * stop event shuts it down. Every result is offered to the owner's message pool under the output
 * prefix, not to listeners. The begin and end flags persist across data events and only start
 * resets them, so call setOwner, then start, then data, then stop.
 */
package com.baidu.speech;

import com.baidu.voicerecognition.android.LibFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * mfe to baidu event api
 *
 * 启动时会把mfeInputParms参数设置到jni。
 *
 * @see EventManager
 */
public class EventManagerMfe implements EventManagerSubModule {

    private static final String TAG = EventManagerMfe.class.getSimpleName();

    private static final Logger logger = Logger.getLogger(TAG);
    /**
     * Static, so every instance shares this 32 KB scratch buffer for GetCallbackData; its contents
     * are not read here.
     */
    private static final byte[] CACHE_BUFFER = new byte[1024 * 32];

    private final LibFactory.JNI jni = LibFactory.create(1);

    int[] mfeSearchParams = new int[] {
            8, 0,
            10, 0,
            11, 1,
            12, 0,
            14, 0,
            13, 16000,
            14, 4,
    };

    /**
     * Key/value pairs applied in order with SetParam on each start, before Init.
     */
    int[] mfeInputParms = new int[] {
            1, 250,
            2, 1875,
            3, 10,
            4, 5,
            8, 0,
            10, 1,
            13, 16000,
            14, 4,
            16, 5,
            21, 1,
    };

    int lastD = 0;
    
    private String prefInput;

    private String prefOutput;

    EventManagerMfe() {
        this("vad", "vad");
    }

    EventManagerMfe(String prefix) {
        this(prefix, prefix);
    }

    /**
     * prefInput is the prefix of accepted events and prefOutput the prefix of offered ones; the
     * default constructor uses "vad" for both.
     */
    EventManagerMfe(String prefInput, String output) {
        this.prefInput = prefInput;
        this.prefOutput = output;
    }

    /**
     * Listeners are not stored; output goes only through the owner set by setOwner.
     */
    @Override
    public void registerListener(EventListener listener) {
    }

    @Override
    public void unregisterListener(EventListener listener) {

    }

    @Override
    public void send(String event, String json, byte[] data, int offset, int length) {
        // A bare name gets the input prefix, e.g. "data" becomes "vad.data"; names below match
        // ignoring case, and any other event is ignored.
        if (!event.contains(".")) {
            event = prefInput + "." + event;
        }

        if ((prefInput + ".start").equalsIgnoreCase(event)) {
            EventManagerMessagePool.offer(mOwner, prefOutput + ".start-calling", new JSONObject(),
                    data, offset, length);
            // Exit runs before reinit so a repeated start resets the native state; begin and end
            // fire at most once per session.
            jni.Exit();
            calledBegin = false;
            calledEnd = false;
            for (int i = 0; i < mfeInputParms.length; i = i + 2) {
                int k = mfeInputParms[i];
                int v = mfeInputParms[i + 1];
                jni.SetParam(k, v);
            }

            jni.Init();
            EventManagerMessagePool.offer(mOwner, prefOutput + ".start-called", new JSONObject(),
                    data, offset, length);
        }

        if ((prefInput + ".data").equalsIgnoreCase(event)) {
            // Bytes become native-order 16-bit samples, e.g. 641 bytes give 320 samples and the
            // odd trailing byte is dropped.
            short[] dd = byteToShortArray(data, offset, length);

            jni.SendData(dd, dd.length);
            // If fewer than 20 samples arrive, copyOfRange pads the logged copy with zeros.
            logger.info("mfe SendData: " + Arrays.toString(Arrays.copyOfRange(dd, 0, 20)));
            // 1: 检测到语音开始，2: 检测到语音结束
            int d = jni.Detect();
            logger.info("mfe Detect: " + d);
            // Offer order per chunk is begin before data and data before end, so a chunk detecting
            // speech start reports begin then data, and one detecting its end reports data then
            // end.
            if (!calledBegin && d == 1) {
                EventManagerMessagePool.offer(mOwner, prefOutput + ".begin", new JSONObject(),
                        data, offset, length);
                jni.GetCallbackData(CACHE_BUFFER, CACHE_BUFFER.length);
                calledBegin = true;
            }
            
            
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("detect", d);
            EventManagerMessagePool.offer(mOwner, prefOutput + ".data", new JSONObject(map), data,
                    offset, length);
            
            if (!calledEnd && d == 2) {
                EventManagerMessagePool.offer(mOwner, prefOutput + ".end", new JSONObject(), data,
                        offset, length);
                jni.GetCallbackData(CACHE_BUFFER, CACHE_BUFFER.length);
                calledEnd = true;
            }

            jni.GetCallbackData(CACHE_BUFFER, CACHE_BUFFER.length);

            lastD = d;
        }

        if ((prefInput + ".stop").equalsIgnoreCase(event)) {
            // Does not reset calledBegin or calledEnd; the next start does.
            jni.Exit();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("error", 0);
            map.put("desc", "ok");
            EventManagerMessagePool.offer(mOwner, prefOutput + ".stop-called", new JSONObject(map),
                    data, offset, length);
        }

    }

    boolean calledBegin;

    boolean calledEnd;

    private EventManager mOwner;

    @Override
    public void setOwner(EventManager owner) {
        this.mOwner = owner;
    }

    /**
     * Returns len/2 samples read from data[offset, offset+len); clear resets the position to 0 so
     * the short view starts at the first copied byte, and len 0 gives an empty array.
     */
    public static short[] byteToShortArray(byte[] data, int offset, int len) {
        short[] ret = null;
        if (len == 0) {
            ret = new short[]{};

        } else {
            ByteBuffer byteBuf = ByteBuffer.allocate(len);

            byteBuf.order(ByteOrder.nativeOrder());
            byteBuf.put(data, offset, len);
            byteBuf.clear();
            ret = new short[len / 2];
            byteBuf.asShortBuffer().get(ret);
        }
        return ret;
    }

    static {
        // Loaded when the class is first initialized, before any instance creates its jni field.
        try {
            System.loadLibrary("BDVoiceRecognitionClient_MFE_V1_s2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
