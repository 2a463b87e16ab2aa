// Stand-in for Google's interstitial ad, under the name the app uses; not the real ad SDK.
// A load completes on the main thread's next turn; show logs one line naming the unit and uses
// the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class a {

    private String unitId;

    private u2c7 listener;

    private boolean loaded;

    public a(Context context) {
    }

    /** Sets the ad unit id. */
    public final void ˇ(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public final void ˇ(u2c7 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public final void ˇ(u2c9 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.ˉ();
                }
            }
        });
    }

    /** Is an ad loaded? */
    public final boolean ˇ() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public final void ˉ() {
        if (loaded) {
            loaded = false;
            Log.i("Interstitial", "showing interstitial " + unitId);
        }
    }
}
