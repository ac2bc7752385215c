// Stand-in for the Baidu speech SDK (VoiceRecognition 2.x jar, not served by any registry): the SDK's
// event interface: named events in (send), named events out (listeners).
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
