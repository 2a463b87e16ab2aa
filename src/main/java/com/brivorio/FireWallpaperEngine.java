/*
 * Runs a touch-driven flame wallpaper whose state lives on the shared FireLiveWallPaper object,
 * which FrameRunnable reads to draw. Each touch-down or drag event writes the touch point into a
 * slot array and starts a looping sound. onVisibilityChanged reloads settings, picks tracking mode
 * (1000 slots that expire after slotDuration) or simple mode (slotCount slots that never expire),
 * allocates the matching array and decodes eight frame bitmaps; the slot arrays exist only once it
 * has run. The queued frame is removed when hidden, when the surface is destroyed and on destroy.
 */
package com.brivorio;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

final class FireWallpaperEngine extends WallpaperService.Engine {

    final FireLiveWallPaper wallpaper;

    /**
     * Used for Runnable.
     */
    final Runnable          frameRunnable = new FrameRunnable(this);

    /**
     * Is wallpaper visible?
     */
    boolean                 visible;

    /**
     * Both listeners call releasePlayer, so a failed or finished player is dropped and the next
     * playSound builds a fresh one.
     */
    private MediaPlayer.OnErrorListener errorListener = new WallpaperErrorListener(this);

    private MediaPlayer.OnCompletionListener completionListener = new WallpaperCompletionListener(this);

    public FireWallpaperEngine(FireLiveWallPaper wallpaper) {
        // Engine is an inner class of WallpaperService, so its constructor needs the enclosing
        // service, given here by the qualified super call.
        wallpaper.super();
        this.wallpaper = wallpaper;
    }


    /**
     * Create a new Player - calling it more than once is harmless.
     */
    private void createPlayer() {
        if (!wallpaper.soundEnabled) {
            return;
        }

        if (wallpaper.mediaPlayer == null) {
            int music = wallpaper.getResources().getIdentifier("firesound", "raw", wallpaper.getPackageName());
            wallpaper.mediaPlayer = MediaPlayer.create(wallpaper, music);
            // Looping keeps the sound going for as long as flames burn; FrameRunnable releases the
            // player once every tracked slot has expired.
            wallpaper.mediaPlayer.setLooping(true);

            // set error and completion listener.
            wallpaper.mediaPlayer.setOnErrorListener(errorListener);
            wallpaper.mediaPlayer.setOnCompletionListener(completionListener);
        }
    }

    /**
     * Tracking mode writes into a ring of 1000 slots: after index 999 it wraps to 0 and overwrites
     * the oldest position, keeping that slot's frame and remaining time as they were.
     */
    private void addFlameSlot(int x, int y) {
        // add flame slot.
        wallpaper.flameSlots[wallpaper.slotIndex][0] = x;
        wallpaper.flameSlots[wallpaper.slotIndex][1] = y;
        wallpaper.slotIndex++;

        if (wallpaper.slotIndex >= 1000) {
            wallpaper.slotIndex = 0;
        }

        playSound();
    }

    /**
     * Play the music; if there is no player or it is not playing, re-create it.
     */
    private void playSound() {
        if (!wallpaper.soundEnabled) {
            return;
        }

        // No player: build and start one. A stopped player: release, rebuild and start. A player
        // already playing is left alone, so repeated touches and drags do not restart the sound.
        if (wallpaper.mediaPlayer == null) {
            createPlayer();
            wallpaper.mediaPlayer.start();
        } else if (!wallpaper.mediaPlayer.isPlaying()) {
            releasePlayer();
            createPlayer();
            wallpaper.mediaPlayer.start();
        }
    }

    /**
     * Simple mode reuses slotCount slots round-robin; with slotCount 3 the fourth point replaces
     * the first, and the array was sized from the same slotCount in onVisibilityChanged.
     */
    private void addFlameSlotSimple(int x, int y) {
        // add flame slot.
        wallpaper.flameSlotsSimple[wallpaper.slotIndexSimple][0] = x;
        wallpaper.flameSlotsSimple[wallpaper.slotIndexSimple][1] = y;
        wallpaper.slotIndexSimple++;

        if (wallpaper.slotIndexSimple >= wallpaper.slotCount) {
            wallpaper.slotIndexSimple = 0;
        }

        playSound();
    }

    final void releasePlayer() {
        if (!wallpaper.soundEnabled) {
            return;
        }
        // The reference is cleared only after release returns; if release throws, the trace is
        // printed and the old reference stays.
        if (wallpaper.mediaPlayer != null) {
            try {
                wallpaper.mediaPlayer.release();
                wallpaper.mediaPlayer = null;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public final void onDestroy() {
        // Removing the queued frame first keeps FrameRunnable from drawing after the engine is
        // gone.
        wallpaper.handler.removeCallbacks(frameRunnable);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        frameRunnable.run();
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        // Clearing visible ends the repost chain inside run, and the queued frame is removed so
        // nothing draws on the destroyed surface.
        visible = false;
        wallpaper.handler.removeCallbacks(frameRunnable);
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // Down and move are treated alike, so a drag adds one slot per move event and leaves a
        // trail; slotDuration -1 selects simple mode.
        int x = (int)event.getX();
        int y = (int)event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (wallpaper.slotDuration != -1) {
                addFlameSlot(x, y);
            } else {
                addFlameSlotSimple(x, y);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (wallpaper.slotDuration != -1) {
                addFlameSlot(x, y);
            } else {
                addFlameSlotSimple(x, y);
            }
        }
        super.onTouchEvent(event);
    }

    /**
     * Runs on every show and hide; each call rereads settings and reallocates the slot arrays, so
     * hiding and showing again clears all existing flames.
     */
    @Override
    public final void onVisibilityChanged(boolean show) {
        // load settings.
        wallpaper.helper = new WallpaperSettings(wallpaper);

        // touch-duration.
        wallpaper.durationSetting = wallpaper.helper.getDurationSetting();

        // map the setting to milliseconds (-1 means always on).
        switch (wallpaper.durationSetting) {
            // 3 seconds.
            case 0:
                wallpaper.slotDuration = 3000;
                break;

            // 6 seconds.
            case 1:
                wallpaper.slotDuration = 6000;
                break;

            // 10 seconds.
            case 2:
                wallpaper.slotDuration = 10000;
                break;

            // 25 seconds.
            case 3:
                wallpaper.slotDuration = 25000;
                break;

            // 60 seconds.
            case 4:
                wallpaper.slotDuration = 60000;
                break;

            // always on.
            case 5:
                wallpaper.slotDuration = -1;
                break;
        }

        // touch-count.
        wallpaper.slotCount = wallpaper.helper.getSlotCount();

        // The switch has no default, so a durationSetting outside 0 to 5 keeps the slotDuration
        // left from the previous call.
        if (wallpaper.slotDuration != -1) {
            // tracking mode: each slot is {x, y, frame, remaining ms}.
            wallpaper.flameSlots = new int[1000][4];
            for (int i = 0; i < wallpaper.flameSlots.length; i++) {
                wallpaper.flameSlots[i][0] = -1;
                wallpaper.flameSlots[i][1] = -1;
                wallpaper.flameSlots[i][2] = 0;
                // Position -1/-1 marks a free slot that FrameRunnable skips, and each slot starts
                // with the full duration.
                wallpaper.flameSlots[i][3] = wallpaper.slotDuration;
            }

            wallpaper.slotIndex = 0;
            // Phase 0 makes FrameRunnable measure the frame interval again from the next frame
            // with an active slot.
            wallpaper.phase = 0;
            wallpaper.lastFrameNanos = 0L;
        } else {
            // simple mode: each slot is {x, y, frame}.
            wallpaper.flameSlotsSimple = new int[wallpaper.slotCount][3];
            for (int i = 0; i < wallpaper.flameSlotsSimple.length; i++) {
                wallpaper.flameSlotsSimple[i][0] = -1;
                wallpaper.flameSlotsSimple[i][1] = -1;
                wallpaper.flameSlotsSimple[i][2] = 0;
            }

            wallpaper.slotIndexSimple = 0;
        }

        wallpaper.frame0 = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.fire_m0);
        wallpaper.frame1 = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.fire_m1);
        wallpaper.frame2 = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.fire_m2);
        wallpaper.frame3 = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.fire_m3);
        wallpaper.frame4 = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.fire_m4);
        wallpaper.frame5 = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.fire_m5);
        wallpaper.frame6 = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.fire_m6);
        wallpaper.frame7 = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.fire_m7);

        // Release current music player if any. releasePlayer and createPlayer both return early
        // while sound is off, so the setting is read between them: a player made while sound was
        // on is still released when it has just been turned off.
        releasePlayer();

        wallpaper.soundEnabled = wallpaper.helper.isSoundEnabled();

        // Create player if touch-sound is enabled.
        createPlayer();

        // Start wall-paper when visible, stop it when invisible.
        this.visible = show;
        if (show) {
            frameRunnable.run();
        } else {
            wallpaper.handler.removeCallbacks(frameRunnable);
        }

        super.onVisibilityChanged(show);
    }
}
