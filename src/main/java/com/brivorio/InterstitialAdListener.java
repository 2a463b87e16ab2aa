package com.brivorio;

/**
 * Keeps the manager to read adPending and to reach its interstitial.
 */
final class InterstitialAdListener extends com.google.android.gms.ads.u2c7
{

    InterstitialAdListener(AdManager admanager)
    {
        owner = admanager;
    }

    public final void ˇ()
    {
        super.ˇ();
    }

    // Shows the ad once it arrives if a show was requested before it had loaded.
    public final void ˉ()
    {
        super.ˉ();
        if(owner.adPending)
            owner.interstitialAd.ˉ();
    }

    final AdManager owner;
}
