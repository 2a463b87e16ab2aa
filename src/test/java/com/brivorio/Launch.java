/*
 * Manual run rather than an assertion test. It starts FireNActivity and prints each setting, each
 * interstitial log and the open dialog's visible texts. It then creates the wallpaper engine,
 * replays the touches, advances the looper and writes ShadowScreen.screen to target/wallpaper.png;
 * native graphics mode makes that drawing real. It ends by printing the count of lit flames and
 * whether the sound is playing.
 */
package com.brivorio;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric, as Android does: the launcher activity, then the
 * wallpaper with the touches given in -Dtouches="x,y x,y" for -Dseconds. README command 2; the
 * plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreen.class, instrumentedPackages = "com.brivorio")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        WallpaperTest.registerSound();
        FireNActivity activity = Robolectric.buildActivity(FireNActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceScreen screen = activity.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            // Each preference is either a list, shown by its chosen entry text, or a checkbox; any
            // other type would throw ClassCastException.
            Object value = preference instanceof ListPreference ? ((ListPreference) preference).getEntry()
                    : ((CheckBoxPreference) preference).isChecked();
            System.out.println("Setting: " + preference.getTitle() + " = " + value);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Interstitial")) {
            System.out.println("Ad: " + item.msg);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }

        FireLiveWallPaper wallpaper = Robolectric.setupService(FireLiveWallPaper.class);
        FireWallpaperEngine engine = (FireWallpaperEngine) wallpaper.onCreateEngine();
        engine.onVisibilityChanged(true);
        // A blank property splits into one empty string, which the loop skips. The first touch is
        // a down and every later one a move, all with event time 0.
        String[] touches = System.getProperty("touches", "").trim().split("\\s+");
        for (int i = 0; i < touches.length; i++) {
            if (!touches[i].isEmpty()) {
                String[] xy = touches[i].split(",");
                // Each pair must hold two numbers separated by a comma; a malformed pair throws.
                engine.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                        Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
            }
        }
        // Advances the main looper by the given seconds (default 2), so the engine's scheduled
        // frames run in fake time.
        ShadowLooper.idleMainLooper((long) (Double.parseDouble(System.getProperty("seconds", "2")) * 1000), TimeUnit.MILLISECONDS);
        try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
            ShadowScreen.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int lit = 0;
        // slotDuration -1 is always-on mode, which uses flameSlotsSimple; a slot whose first value
        // is -1 counts as unlit.
        for (int[] slot : wallpaper.slotDuration != -1 ? wallpaper.flameSlots : wallpaper.flameSlotsSimple) {
            if (slot[0] != -1) {
                lit++;
            }
        }
        // Sound counts as playing only when a player exists and isPlaying is true.
        System.out.println("Wallpaper: " + lit + " flames lit, sound " + (wallpaper.mediaPlayer != null && wallpaper.mediaPlayer.isPlaying() ? "playing" : "off")
                + "; last frame in target/wallpaper.png");
    }

    /**
     * Walks the view tree depth first and prints every visible TextView, buttons included, since
     * Button extends TextView.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
