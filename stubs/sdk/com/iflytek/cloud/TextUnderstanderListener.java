// Stand-in for the iFlytek MSC SDK (not served by any registry): receives what TextUnderstander made of
// a text.
package com.iflytek.cloud;

public interface TextUnderstanderListener {
    void onResult(UnderstanderResult result);

    void onError(SpeechError error);
}
