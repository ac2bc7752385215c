/*
 * When a voice clip finishes, releases the owning VoicePlayer's MediaPlayer and calls stop to
 * reset the clip's icon and the playing flag.
 */
package com.velmevan.todo.chat;

import android.media.MediaPlayer;
import android.widget.ImageView;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer owner;
    private final ImageView view;

    PlaybackCompletionListener(VoicePlayer owner, ImageView imageview) {
        this.owner = owner;
        view = imageview;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        owner.player.release();
        // Cleared before stop, so stop skips stop() and release() on the player that was just
        // released.
        owner.player = null;
        owner.stop(view);
    }
}
