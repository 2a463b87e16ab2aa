/*
 * On a player error, calls the engine's releasePlayer and returns false, so MediaPlayer treats the
 * error as unhandled and also calls the completion listener.
 */
package com.brivorio;

import android.media.MediaPlayer;

final class WallpaperErrorListener implements MediaPlayer.OnErrorListener {
    final FireWallpaperEngine engine;

    WallpaperErrorListener(FireWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        engine.releasePlayer();
        return false;
    }
}
