/*
 * Wallpaper service whose package-visible fields are shared state for its engine: settings, the
 * sound player, flame slot tables and eight frame bitmaps. Each onCreateEngine call builds a new
 * FireWallpaperEngine bound to this service, so every engine reads and writes these same fields.
 */
package com.brivorio;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

/**
 * The fire live wallpaper service; its engine and FrameRunnable keep their state here.
 */
public class FireLiveWallPaper extends WallpaperService {

    final Handler handler = new Handler();

    MediaPlayer mediaPlayer;

    boolean soundEnabled;

    WallpaperSettings helper;

    int durationSetting;

    /**
     * Milliseconds a flame burns, or -1 for always on.
     */
    int slotDuration;

    int slotCount;

    int[][] flameSlots;

    int slotIndex;

    int[][] flameSlotsSimple;

    int slotIndexSimple;

    int phase;

    long lastFrameNanos;

    Bitmap frame0, frame1, frame2, frame3, frame4, frame5, frame6, frame7;

    @Override
    public Engine onCreateEngine() {
        return new FireWallpaperEngine(this);
    }
}
