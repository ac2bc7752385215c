/*
 * Carries the local path of a voice clip, which VoicePlayer.onClick reads from the tapped view's
 * tag.
 */
package com.velmevan.todo.chat;

public class VoiceTag {
    private String path;

    public String getPath() {
        return path;
    }
}
