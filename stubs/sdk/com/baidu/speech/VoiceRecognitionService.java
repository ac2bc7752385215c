// Stand-in for the Baidu speech SDK's recogniser (VoiceRecognition 2.x jar, not served by any registry),
// an android.speech.RecognitionService that SpeechRecognizer binds to; a device plus a cloud service
// here: there is no microphone, the recognised text is the phrase set by setPhrase (or the system
// property stub.speech.phrase). startListening answers readyForSpeech, beginningOfSpeech and the phrase
// as a partial result; the results (resultsOf(phrase)) follow on stopListening, or at once unless the
// intent asks for push-to-talk (extra "vad" = "touch"). With no phrase set the answer is
// ERROR_SPEECH_TIMEOUT (nobody spoke).
package com.baidu.speech;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class VoiceRecognitionService extends RecognitionService {
    private static String phrase = System.getProperty("stub.speech.phrase", "");

    /** What the user says next. */
    public static void setPhrase(String text) {
        phrase = text == null ? "" : text;
    }

    static String getPhrase() {
        return phrase;
    }

    /** The results bundle for a recognised text, as the service hands it over. */
    public static Bundle resultsOf(String text) {
        ArrayList<String> nbest = new ArrayList<String>();
        nbest.add(text);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, nbest);
        try {
            results.putString("origin_result", new JSONObject().put("err_no", 0)
                    .put("result", new JSONObject().put("word", new JSONArray(nbest))).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return results;
    }

    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        try {
            listener.readyForSpeech(new Bundle());
            if (phrase.length() == 0) {
                listener.error(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
                return;
            }
            listener.beginningOfSpeech();
            listener.partialResults(resultsOf(phrase));
            if (!"touch".equals(recognizerIntent.getStringExtra("vad"))) {
                onStopListening(listener);
            }
        } catch (RemoteException e) {
            // the app is gone
        }
    }

    @Override
    protected void onStopListening(Callback listener) {
        if (phrase.length() == 0) {
            return;
        }
        try {
            listener.endOfSpeech();
            listener.results(resultsOf(phrase));
        } catch (RemoteException e) {
            // the app is gone
        }
    }

    @Override
    protected void onCancel(Callback listener) {
    }
}
