// Stand-in for Google's ad request and its builder; not the real ad SDK.
package com.google.android.gms.ads;

public final class AdRequest {

    /**
     * Unlike the SDK's builder, it offers no options.
     */
    public static final class Builder {

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
