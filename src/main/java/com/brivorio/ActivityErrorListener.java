/*
 * On a player error, calls the activity's releasePlayer and returns false, leaving the error
 * unhandled so MediaPlayer then invokes the completion listener.
 */
package com.brivorio;

import android.media.MediaPlayer;

final class ActivityErrorListener implements MediaPlayer.OnErrorListener {
    final FireNActivity activity;

    ActivityErrorListener(FireNActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.releasePlayer();
        return false;
    }
}
