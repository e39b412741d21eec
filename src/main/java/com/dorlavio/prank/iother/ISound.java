package com.dorlavio.prank.iother;

import android.content.Context;
import android.media.MediaPlayer;

public class ISound {

    private Context                 context;

    private ISound(Context context) {
        this.context = context;
    }

    public static ISound getISound(Context context) {
        return new ISound(context);
    }

    /**
     * Plays a raw sound once, or over and over when loop is set. A player that stops on its own
     * is released.
     */
    public void playSoundRaw(int rawId, boolean loop) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
}
