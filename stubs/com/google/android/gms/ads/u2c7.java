// Stand-in for Google's ad listener base, under the name the app uses; not the real ad SDK.
package com.google.android.gms.ads;

public class u2c7 {

    /** The ad was closed. */
    public void ˇ() {
    }

    /** The ad was loaded. */
    public void ˉ() {
    }
}
