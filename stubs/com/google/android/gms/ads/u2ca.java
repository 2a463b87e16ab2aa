// Stand-in for Google's ad request builder, under the name the app uses; not the real ad SDK.
package com.google.android.gms.ads;

public final class u2ca {

    /** Builds the request. */
    public final u2c9 ˇ() {
        return new u2c9();
    }
}
