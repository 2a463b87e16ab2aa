/*
 * Forwards the media player's end-of-playback callback to the activity's releasePlayer, which
 * frees the player.
 */
package com.brivorio;

import android.media.MediaPlayer;

final class ActivityCompletionListener implements MediaPlayer.OnCompletionListener {
    final FireNActivity activity;

    ActivityCompletionListener(FireNActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.releasePlayer();
    }
}
