/*
 * Draws one wallpaper frame and schedules the next: it locks the engine's surface, fills it with
 * black, draws each occupied slot with its current animation bitmap, steps that slot to the next
 * of eight frames, and reposts itself 40 ms later while the engine is visible. In tracking mode it
 * also counts each slot's remaining time down, frees slots that run out and releases the sound
 * once none are left; simple-mode slots never expire. Timing uses a phase value kept on the shared
 * wallpaper object: phase 0 records a timestamp, phase 1 turns it into one measured interval, and
 * phase 2 subtracts that interval from active slots on each frame.
 */
package com.brivorio;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

/**
 * The runnable that draws flames when timer is up.
 */
final class FrameRunnable implements Runnable {
    /**
     * Gives access to the engine's surface, its wallpaper state and its visible flag.
     */
    final FireWallpaperEngine engine;


    FrameRunnable(FireWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        Canvas canvas = null;
        SurfaceHolder surfaceHolder = engine.getSurfaceHolder();

        try {
            // get surface canvas.
            canvas = surfaceHolder.lockCanvas();
            // lockCanvas gives null when the surface is not ready; then nothing is drawn, but the
            // next run is still scheduled below.
            if (canvas != null) {
                // Opaque black wipes the previous frame.
                canvas.drawColor(Color.BLACK);

                final FireLiveWallPaper wallpaper = engine.wallpaper;

                // draw a new flame at the pos where user touched screen.
                if (wallpaper.slotDuration != -1) {
                    if (wallpaper.flameSlots == null) {
                        // Returning here still posts the canvas in finally but skips the repost at
                        // the end, so drawing halts until a surface or visibility change calls run
                        // again.
                        return;
                    }

                    // Phase moves at most once a frame, so the time is measured between frames.
                    final int framePhase = wallpaper.phase;
                    // All 1000 slots are scanned every frame; free ones cost only the position
                    // check.
                    for (int i = 0; i < wallpaper.flameSlots.length; i++) {

						// flame with specific touch position.
                        int x = wallpaper.flameSlots[i][0];
                        int y = wallpaper.flameSlots[i][1];

						// skip free slots (-1/-1).
						if (x != -1 && y != -1) {
                            // Column 2 is the animation frame, 0 to 7, and picks one of eight
                            // bitmaps.
                            switch (wallpaper.flameSlots[i][2]) {
                                case 0 :
                                    // Each bitmap's left edge sits half of 60 scaled units left of
                                    // the touch and its top 4/5 of 85 scaled units above it; with
                                    // scale 1 a touch at (200, 300) draws from (170, 232).
                                    canvas.drawBitmap(wallpaper.frame0, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 1 :
                                    canvas.drawBitmap(wallpaper.frame1, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 2 :
                                    canvas.drawBitmap(wallpaper.frame2, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 3 :
                                    canvas.drawBitmap(wallpaper.frame3, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 4 :
                                    canvas.drawBitmap(wallpaper.frame4, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 5 :
                                    canvas.drawBitmap(wallpaper.frame5, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 6 :
                                    canvas.drawBitmap(wallpaper.frame6, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 7 :
                                    canvas.drawBitmap(wallpaper.frame7, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                default:
                                    break;
                            }

							// change to next frame, cycle from 0 to 7.
                            wallpaper.flameSlots[i][2]++;
                            if (wallpaper.flameSlots[i][2] > 7) {
								wallpaper.flameSlots[i][2] = 0;
							}

							// change flame time.
							if (wallpaper.phase == 2) {
								// From phase 2 on, lastFrameNanos holds a fixed delta, and integer
								// division truncates it to milliseconds. A 40 000 000 ns delta
								// takes 40 ms off each frame, so 3000 ms lasts 75 frames.
								long duration = wallpaper.lastFrameNanos / 1000000L;
                                // The same measured delta is charged every frame, so later changes
                                // in the real frame rate do not alter the countdown until
                                // onVisibilityChanged resets phase.
                                wallpaper.flameSlots[i][3] -= duration;

								// free slot if it times out.
								if (wallpaper.flameSlots[i][3] <= 0) {
									// reset position to -1/-1.
									wallpaper.flameSlots[i][0] = -1;
									wallpaper.flameSlots[i][1] = -1;

									// reset duration to full.
                                    wallpaper.flameSlots[i][3] = wallpaper.slotDuration;

									// if all flames are free, release music. (A music will load next time a flame is added).
									boolean hasActiveFlame = false;
									// Every slot is checked again each time one expires, so the
									// player is released only when the last flame goes out, and
									// the next touch recreates it through playSound.
									for (int n = 0; n < wallpaper.flameSlots.length; n++) {
                                        if (wallpaper.flameSlots[n][0] != -1 && wallpaper.flameSlots[n][1] != -1) {
											hasActiveFlame = true;
										}
									}

									if (!hasActiveFlame) {
										engine.releasePlayer();
									}
								}

							} else if (wallpaper.phase == 0) {
								// First active slot of the first frame: store the start timestamp.
								wallpaper.lastFrameNanos = System.nanoTime();
								// Nothing is subtracted in the frame that records the timestamp,
								// nor for the slot that completes the measurement.
								wallpaper.phase++;

							} else if (wallpaper.phase == 1 && framePhase == 1) {
								// First active slot of the next frame: turn the stored timestamp
								// into elapsed nanoseconds.
								wallpaper.lastFrameNanos = System.nanoTime() - wallpaper.lastFrameNanos; // nanos.
								// Example: frame A's first active slot stores 1 000 000 000 ns and
								// sets phase 1; its other slots, with framePhase 0, match no
								// branch. In frame B at 1 040 000 000 ns the first active slot
								// stores the 40 000 000 ns difference and sets phase 2, so frame
								// B's later slots are already charged 40 ms.
								wallpaper.phase++;
							}
						}
					}

				} else {
					// simple mode (flames always displayed).
                    if (wallpaper.flameSlotsSimple == null) {
                        // Same early exit as tracking mode: the canvas is posted but no next frame
                        // is queued.
                        return;
                    }

                    // Simple slots have no time column, so a flame stays until addFlameSlotSimple
                    // overwrites its slot with a new touch.
                    for (int i = 0; i < wallpaper.flameSlotsSimple.length; i++) {

						// flame with specific touch position.
                        int x = wallpaper.flameSlotsSimple[i][0];
                        int y = wallpaper.flameSlotsSimple[i][1];

						// skip free slots (-1/-1).
						if (x != -1 && y != -1) {
                            switch (wallpaper.flameSlotsSimple[i][2]) {
                                case 0 :
                                    // Simple mode places each bitmap exactly as tracking mode
                                    // does, from the same touch point.
                                    canvas.drawBitmap(wallpaper.frame0, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 1 :
                                    canvas.drawBitmap(wallpaper.frame1, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 2 :
                                    canvas.drawBitmap(wallpaper.frame2, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 3 :
                                    canvas.drawBitmap(wallpaper.frame3, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 4 :
                                    canvas.drawBitmap(wallpaper.frame4, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 5 :
                                    canvas.drawBitmap(wallpaper.frame5, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 6 :
                                    canvas.drawBitmap(wallpaper.frame6, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                case 7 :
                                    canvas.drawBitmap(wallpaper.frame7, x - FlameScale.scale * 60.0F / 2.0F,
                                            y - 85.0F * FlameScale.scale * 4.0F / 5.0F,
                                            null);
                                    break;
                                default:
                                    break;
                            }

							// change to next frame, cycle from 0 to 7.
                            wallpaper.flameSlotsSimple[i][2]++;
                            if (wallpaper.flameSlotsSimple[i][2] > 7) {
                                wallpaper.flameSlotsSimple[i][2] = 0;
							}
						}
					}
				}

            }
        } finally {
            // Posts only a canvas that was locked; this also runs on the early returns above.
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

        // Start/Stop to get one call of run for every change frame time.
        // Stop the looper, then restart it in a delayed operation.
        engine.wallpaper.handler.removeCallbacks(engine.frameRunnable);

        // run is also called directly from surface and visibility changes, so the removal above
        // keeps at most one queued callback; once visible is false the chain stops here.
        if (engine.visible) {
            // The measured timing delta is roughly this 40 ms plus the time run itself spends
            // drawing.
            engine.wallpaper.handler.postDelayed(engine.frameRunnable, 40L);
        }
    }
}
