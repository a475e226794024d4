/*
 * Plays one bundled sound through a single shared MediaPlayer, which is created on first use.
 */
package com.pribevel.gpcapp.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.pribevel.gpcapp.R;

public class Mp3Util {
    private static volatile MediaPlayer mPlayer = null;

    public static void init(Context context) {
        mPlayer = MediaPlayer.create(context, R.raw.newnumbers);
    }

    public static void playMp3(Context context) {
        if (mPlayer == null) {
            init(context);
        }
        // A call made while the sound is playing is ignored instead of restarting it.
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }
}
