// Stand-in for Google's interstitial ad; not the real ad SDK.
// A load completes on the main thread's next turn; show logs one line naming the unit and uses
// the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String unitId;

    private AdListener listener;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public final void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public final void loadAd(AdRequest request) {
        // The load always succeeds on the next main-looper turn, whereas the SDK's load can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** Is an ad loaded? */
    public final boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public final void show() {
        // Only logs, whereas the SDK displays the ad and later calls onAdClosed.
        if (loaded) {
            loaded = false;
            Log.i("Interstitial", "showing interstitial " + unitId);
        }
    }
}
