/*
 * Plays one sound at a time through a single MediaPlayer field. Each play first releases the
 * previous player, and a player releases itself on completion. A raw resource starts at once; a
 * URL is prepared asynchronously and drives an AnimationDrawable from the start of playback until
 * it completes.
 */
package com.zennedor.lawyergiant.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a short sound; one at a time.
 */
public class MusicUtils {
    private final Context context;
    private MediaPlayer player;

    public MusicUtils(Context context) {
        this.context = context;
    }

    /** Plays the raw resource (e.g. R.raw.notic) once, after stopping what was playing. */
    public void addMusic(int resId) {
        stopMusic();
        player = MediaPlayer.create(context, resId);
        // create returns null when the resource can't be played, and then nothing is started.
        if (player != null) {
            player.setOnCompletionListener(mp -> stopMusic());
            player.start();
        }
    }

    /** Plays the audio at the url once, running the animation while it plays. */
    public void addMusic(String url, AnimationDrawable animation) {
        stopMusic();
        player = new MediaPlayer();
        try {
            player.setDataSource(OssUtils.objectUrl(url));
        } catch (IOException | RuntimeException e) {
            // If the URL can't be set, the player is released and the animation never starts.
            stopMusic();
            return;
        }
        player.setOnPreparedListener(mp -> {
            animation.start();
            mp.start();
        });
        player.setOnCompletionListener(mp -> {
            animation.stop();
            // Returning to the first frame makes the view show its idle image again.
            animation.selectDrawable(0);
            stopMusic();
        });
        // prepareAsync returns at once; playback and the animation both start in the prepared
        // callback.
        player.prepareAsync();
    }

    public void stopMusic() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
