// Stand-in for the iFlytek MSC SDK (not served by any registry): the understanding service's answer, a
// JSON text.
package com.iflytek.cloud;

public class UnderstanderResult {
    private final String result;

    public UnderstanderResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
