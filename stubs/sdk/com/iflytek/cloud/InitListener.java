// Stand-in for the iFlytek MSC SDK (not served by any registry): told when a TextUnderstander is ready
// (code 0).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
