package com.brivorio;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the manager to read adPending and to reach its interstitial.
 */
final class InterstitialAdListener extends AdListener
{

    InterstitialAdListener(AdManager admanager)
    {
        owner = admanager;
    }

    public final void onAdClosed()
    {
        super.onAdClosed();
    }

    // Shows the ad once it arrives if a show was requested before it had loaded.
    public final void onAdLoaded()
    {
        super.onAdLoaded();
        if(owner.adPending)
            owner.interstitialAd.show();
    }

    final AdManager owner;
}
