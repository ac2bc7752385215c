/*
 * Plays local voice clips tapped in the chat and animates the tapped ImageView while a clip plays.
 * onClick reads a VoiceTag from the view and first stops whatever clip any player started. It then
 * calls play, which routes audio to the speaker or the headset, prepares a new MediaPlayer
 * synchronously, records itself in the static instance and playing fields and starts the
 * animation. PlaybackCompletionListener or a later stop puts the icon back and clears playing.
 */
package com.velmevan.todo.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.common.lib.util.StringUtils;
import com.common.lib.util.ToastUtils;
import com.velmevan.todo.R;

import java.io.File;

/**
 * 语音播放
 */

public class VoicePlayer implements View.OnClickListener {
    /**
     * The last player that started a clip; it is static so a tap handled by any VoicePlayer can
     * stop it.
     */
    public static VoicePlayer instance = null;
    private Activity activity;
    /**
     * Replaced with a new MediaPlayer on each play; PlaybackCompletionListener sets it to null
     * after release.
     */
    MediaPlayer player;
    /**
     * Written and read only within onClick.
     */
    private boolean ready;
    /**
     * Drawable of the last started animation; stopAnimation stops it whichever view it was started
     * on.
     */
    private AnimationDrawable animation;
    /**
     * The view of the clip this player plays, which stop() puts back to the voice icon.
     */
    ImageView playingView;

    /**
     * Shared by all players; it is true from a successful play until stop runs.
     */
    public static boolean playing = false;

    public VoicePlayer(Activity activity) {
        this.activity = activity;
    }

    public void stop(ImageView iv) {
        this.stopAnimation(iv);
        // After a clip completes, the listener has already nulled the player, so this block is
        // skipped.
        if (player != null) {
            player.stop();
            player.release();
        }

        playing = false;
    }

    private void startAnimation(ImageView iv) {
        // The cast below expects this resource to give the view an AnimationDrawable, and that
        // drawable only runs once it is started.
        iv.setImageResource(R.anim.voice_left_play);
        animation = ((AnimationDrawable) iv.getDrawable());
        if (animation != null)
            animation.start();
    }

    private void stopAnimation(ImageView iv) {
        if (animation != null) {
            animation.stop();
        }
        // Restores the still voice icon even when no animation was running.
        iv.setImageResource(R.drawable.voice);
    }

    public void play(String voicePath, ImageView iv) {
        // Nothing happens unless VoiceFileUtils.isAvailable accepts the path.
        if (VoiceFileUtils.isAvailable(voicePath)) {
            AudioManager audiomanager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
            player = new MediaPlayer();
            // Without a wired headset, audio goes to the speaker on the ring stream; with one, it
            // uses the in-call mode and the voice-call stream.
            if (!audiomanager.isWiredHeadsetOn()) {
                audiomanager.setMode(AudioManager.MODE_NORMAL);
                audiomanager.setSpeakerphoneOn(true);
                player.setAudioStreamType(AudioManager.STREAM_RING);
            } else {
                audiomanager.setSpeakerphoneOn(false);
                audiomanager.setMode(AudioManager.MODE_IN_CALL);
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }
            try {
                player.setDataSource(voicePath);
                // prepare() is the blocking form, so the clip is loaded on the calling thread
                // before start.
                player.prepare();
                player.setOnCompletionListener(new PlaybackCompletionListener(this, iv));
                // playing, instance and playingView are set before start so that the next tap on
                // any clip can find and stop this one.
                playing = true;
                instance = this;
                playingView = iv;
                player.start();
                this.startAnimation(iv);
                return;
            } catch (Exception exception) {
                return;
            }
        }

    }

    @Override
    public void onClick(View view)
    {
        // A clip already playing, from this player or another, is stopped and its icon reset
        // first.
        if (playing) {
            instance.stop(instance.playingView);
        }
        VoiceTag tag = (VoiceTag)view.getTag();
        // Ready once the tag names a path; a missing tag or empty path shows the "downloading" toast.
        ready = tag != null && !StringUtils.isEmpty(tag.getPath());
        if (ready) {
            String path = tag.getPath();
            File file = new File(path);
            // A path that names no existing file is skipped without a message.
            if (!StringUtils.isEmpty(path) && file.exists()) {
                play(path, (ImageView)view);
            }
        } else {
            ToastUtils.showToast(activity, "正在下载语音，稍后点击");
        }
    }
}
