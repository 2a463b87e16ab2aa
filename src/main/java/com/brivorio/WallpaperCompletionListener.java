/*
 * When playback ends, calls the engine's releasePlayer, which frees the player and clears its
 * reference while sound is enabled.
 */
package com.brivorio;

import android.media.MediaPlayer;

final class WallpaperCompletionListener implements MediaPlayer.OnCompletionListener {
    final FireWallpaperEngine engine;

    WallpaperCompletionListener(FireWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        engine.releasePlayer();
    }
}
