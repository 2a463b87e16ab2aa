/*
 * Settings screen built from res/xml/settings.xml that also creates the AdManager and routes Back
 * to it. The activity registers for preference changes in onCreate and unregisters in onDestroy,
 * and it forwards resume and pause to AdManager's static hooks. A sound player exists only after
 * sound has been switched on; each new one replaces the last, and onDestroy releases it.
 */
package com.brivorio;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The launcher activity and the wallpaper's settings screen; it also holds the ad manager.
 */
public class FireNActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    MediaPlayer mediaPlayer;

    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // AdManager is built only after the preference screen is in place; AdManagerTest reads
        // adManager right after launch.
        adManager = new AdManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume();
    }

    @Override
    protected void onPause() {
        // AdManager is paused before the superclass call, the reverse of the order in onResume.
        AdManager.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Back asks the ad manager for the exit dialog instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        // Message 1 on the ad manager's handler brings up the exit dialog once the looper runs it,
        // so the activity stays open until a dialog button is chosen.
        adManager.getHandler().sendEmptyMessage(1);
    }

    /**
     * Switching the sound on plays the fire sound once.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only switching sound on plays anything; the default true covers a missing key.
        if ("sound".equals(key) && preferences.getBoolean(key, true)) {
            // Releasing any earlier player first means quick toggles never leave two players
            // alive.
            releasePlayer();
            mediaPlayer = MediaPlayer.create(this, R.raw.firesound);
            mediaPlayer.setOnErrorListener(new ActivityErrorListener(this));
            mediaPlayer.setOnCompletionListener(new ActivityCompletionListener(this));
            mediaPlayer.start();
        }
    }

    final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
