// Stand-in for Google's ad request, under the name the app uses; not the real ad SDK.
package com.google.android.gms.ads;

public final class u2c9 {
}
