// Stand-in for the Baidu speech SDK (VoiceRecognition 2.x jar, not served by any registry): a part of an
// EventManager that reports its events to its owner through EventManagerMessagePool.
package com.baidu.speech;

public interface EventManagerSubModule extends EventManager {
    void setOwner(EventManager owner);
}
