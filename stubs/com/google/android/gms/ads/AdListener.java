// Stand-in for Google's ad listener base; not the real ad SDK.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks, such as onAdFailedToLoad.
 */
public class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad was loaded. */
    public void onAdLoaded() {
    }
}
