/*
 * Robolectric shadow for the surface holder: each lockCanvas wraps one shared 320×480 bitmap, so
 * tests read back what the engine drew.
 */
package com.brivorio;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: gives a wallpaper engine's surface holder a screen to draw on.
 */
@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
public class ShadowScreen {

    static final Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

    @Implementation
    protected Canvas lockCanvas() {
        return new Canvas(screen);
    }

    /**
     * Nothing to post: the drawing already sits in screen.
     */
    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
    }
}
