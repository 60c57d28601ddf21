package com.dorvevel.ingmobil.activity.activation;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library's decoder is native code that a JVM can't load; under this shadow its native
 * calls answer nothing: a one-pixel image whose animation has ended, so the SMS screen's loading
 * animation stands still.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor file) {
    }

    @Implementation
    protected long renderFrame(Bitmap frame) {
        return -1;
    }

    @Implementation
    protected int getWidth() {
        return 1;
    }

    @Implementation
    protected int getHeight() {
        return 1;
    }
}
