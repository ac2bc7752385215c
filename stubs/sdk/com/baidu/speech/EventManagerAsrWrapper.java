// Stand-in for the Baidu speech SDK (VoiceRecognition 2.x jar, not served by any registry): speech
// recognition through the event interface, a device plus a cloud service here: "asr.start" answers
// "asr.ready"; "asr.stop" answers the phrase set on VoiceRecognitionService ("asr.partial" with
// results_recognition, then "asr.finish", error 0, or SpeechRecognizer.ERROR_SPEECH_TIMEOUT when no
// phrase is set) and "asr.exit"; "asr.cancel" answers "asr.exit".
package com.baidu.speech;

import android.content.Context;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventManagerAsrWrapper extends AbsStreamManager {
    EventManagerAsrWrapper(Context context) {
        super(context);
    }

    @Override
    void sendOnUiThread(String name, String params, byte[] data, int offset, int length) {
        try {
            if ("asr.start".equals(name)) {
                publishEvent("asr.ready", "{}", null, 0, 0);
            } else if ("asr.stop".equals(name)) {
                String phrase = VoiceRecognitionService.getPhrase();
                if (phrase.length() > 0) {
                    publishEvent("asr.partial", new JSONObject().put("result_type", "final_result")
                            .put("results_recognition", new JSONArray().put(phrase)).toString(), null, 0, 0);
                }
                publishEvent("asr.finish", new JSONObject().put("error", phrase.length() > 0 ? 0
                        : SpeechRecognizer.ERROR_SPEECH_TIMEOUT).toString(),
                        null, 0, 0);
                publishEvent("asr.exit", "{}", null, 0, 0);
            } else if ("asr.cancel".equals(name)) {
                publishEvent("asr.exit", "{}", null, 0, 0);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
