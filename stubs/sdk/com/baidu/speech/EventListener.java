// Stand-in for the Baidu speech SDK (VoiceRecognition 2.x jar, not served by any registry): receives
// the events an EventManager publishes.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
