/*
 * Robolectric tests drive FireLiveWallPaper through its engine and check pixels on ShadowScreen's
 * bitmap and the service's fields. start commits the duration, count and sound preferences before
 * it creates the service and a visible engine, so the new service reads them. touch feeds motion
 * events, and runFor advances the main looper's clock so that posted frame and expiry tasks run.
 * Screen pixels are matched against frameColours, which holds one sample from each of the eight
 * frame bitmaps.
 */
package com.brivorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreen.class, instrumentedPackages = "com.brivorio")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private FireLiveWallPaper wallpaper;

    private FireWallpaperEngine engine;

    /**
     * ShadowMediaPlayer rejects a data source that has no registered info, so the raw firesound
     * URI gets some first: 500 ms long, with no preparation delay.
     */
    static void registerSound() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.brivorio/" + R.raw.firesound)), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private void start(String duration, String count, boolean sound) {
        registerSound();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("duration", duration).putString("count", count).putBoolean("sound", sound).commit();
        showWallpaper();
    }

    private void showWallpaper() {
        wallpaper = Robolectric.setupService(FireLiveWallPaper.class);
        engine = (FireWallpaperEngine) wallpaper.onCreateEngine();
        engine.onVisibilityChanged(true);
    }

    private void touch(int action, int x, int y) {
        // Down time, event time and meta state are all 0, so only the action and the position
        // vary.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void runFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Pixel (30, 68) of each frame bitmap. The first test checks that the eight values differ, so
     * a screen pixel found among them names a frame.
     */
    private List<Integer> frameColours() {
        return Arrays.asList(wallpaper.frame0.getPixel(30, 68), wallpaper.frame1.getPixel(30, 68),
                wallpaper.frame2.getPixel(30, 68), wallpaper.frame3.getPixel(30, 68), wallpaper.frame4.getPixel(30, 68),
                wallpaper.frame5.getPixel(30, 68), wallpaper.frame6.getPixel(30, 68), wallpaper.frame7.getPixel(30, 68));
    }

    private static int pixel(int x, int y) {
        return ShadowScreen.screen.getPixel(x, y);
    }

    @Test
    public void timedFlamesBurnAtTheTouchesAndGoOutAfterTheDuration() {
        start("0", "10", false);
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 200, 300);
        runFor(40);
        List<Integer> colours = frameColours();
        assertEquals(8, colours.stream().distinct().count());
        int first = pixel(100, 200);
        assertTrue(colours.contains(first));
        assertTrue(colours.contains(pixel(200, 300)));
        // After another 40 ms the animation has moved on, so the first point shows a different
        // frame.
        runFor(40);
        assertNotEquals(first, pixel(100, 200));

        // At 40+40+2500 = 2580 ms the flame still burns. By 3580 ms both points are black, and
        // every slot's first entry is back to -1, marking it free.
        runFor(2500);
        assertTrue(colours.contains(pixel(100, 200)));
        runFor(1000);
        assertEquals(Color.BLACK, pixel(100, 200));
        assertEquals(Color.BLACK, pixel(200, 300));
        for (int[] slot : wallpaper.flameSlots) {
            assertEquals(-1, slot[0]);
        }
    }

    @Test
    public void alwaysOnFlamesStayUntilTheRingWraps() {
        // Duration "5" turns timing off (slotDuration -1), and count "5" gives a five-slot ring.
        // Six touches at x = 30, 80, …, 280 wrap the ring once, so the sixth reuses the first
        // slot. As a result x = 30 is black while the later flames still burn after 10 s, and the
        // next index is 6 mod 5 = 1.
        start("5", "5", false);
        for (int i = 0; i < 6; i++) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 30 + 50 * i, 200);
        }
        runFor(10000);
        assertEquals(-1, wallpaper.slotDuration);
        assertEquals(5, wallpaper.flameSlotsSimple.length);
        List<Integer> colours = frameColours();
        assertTrue(colours.contains(pixel(280, 200)));
        assertTrue(colours.contains(pixel(230, 200)));
        assertEquals(Color.BLACK, pixel(30, 200));
        assertEquals(1, wallpaper.slotIndexSimple);
    }

    @Test
    public void soundLoopsWhileFlamesBurnAndIsReleasedAfterTheLast() {
        // Sound loops from the first touch, and the player is dropped once the last flame expires
        // within 4 s. Switching sound off and then hiding the engine also drops it, and a fresh
        // start with sound off never creates one.
        start("0", "10", true);
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        assertTrue(wallpaper.mediaPlayer.isPlaying());
        assertTrue(wallpaper.mediaPlayer.isLooping());
        runFor(4000);
        assertNull(wallpaper.mediaPlayer);

        touch(MotionEvent.ACTION_DOWN, 100, 200);
        PreferenceManager.getDefaultSharedPreferences(wallpaper).edit().putBoolean("sound", false).commit();
        engine.onVisibilityChanged(false);
        assertNull(wallpaper.mediaPlayer);

        start("0", "10", false);
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        assertNull(wallpaper.mediaPlayer);
    }

    @Test
    public void settingsChosenOnTheScreenAreWhatTheEngineUses() {
        // Needed because checking the sound box plays the resource once, not looped, as a preview.
        registerSound();
        FireNActivity activity = Robolectric.buildActivity(FireNActivity.class).setup().get();
        ((ListPreference) activity.findPreference("duration")).setValue("5");
        ((ListPreference) activity.findPreference("count")).setValue("20");
        CheckBoxPreference sound = (CheckBoxPreference) activity.findPreference("sound");
        sound.setChecked(false);
        assertNull(activity.mediaPlayer);
        sound.setChecked(true);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertFalse(activity.mediaPlayer.isLooping());

        // A service created afterwards reads the stored choices: duration "5" gives -1, count 20,
        // sound on.
        showWallpaper();
        assertEquals(-1, wallpaper.slotDuration);
        assertEquals(20, wallpaper.slotCount);
        assertTrue(wallpaper.soundEnabled);
    }
}
