/*
 * Reads the wallpaper's preferences from the default SharedPreferences on every getter call, so
 * values saved by the settings screen take effect on the next call.
 */
package com.brivorio;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The settings saved by FireNActivity's screen (res/xml/settings.xml), with its defaults.
 */
final class WallpaperSettings {

    private final SharedPreferences preferences;

    WallpaperSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 0..5: 3 s, 6 s, 10 s, 25 s, 60 s, always on.
     */
    int getDurationSetting() {
        // The list preference stores its index as a string; the default "1" means 6 s, and a
        // non-numeric value throws NumberFormatException.
        return Integer.parseInt(preferences.getString("duration", "1"));
    }

    /**
     * Flames kept in always-on mode; the screen offers only values of 1 or more.
     */
    int getSlotCount() {
        // Stored as a string like the duration, with a default of 10 flames.
        return Integer.parseInt(preferences.getString("count", "10"));
    }

    boolean isSoundEnabled() {
        return preferences.getBoolean("sound", true);
    }
}
