package com.zennedor.lawyergiant.utils;

import android.content.Context;
import android.media.MediaPlayer;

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
        if (player != null) {
            player.setOnCompletionListener(mp -> stopMusic());
            player.start();
        }
    }

    public void stopMusic() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
