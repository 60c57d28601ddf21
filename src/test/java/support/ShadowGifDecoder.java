package support;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the gif library's native decoder, which only loads on a device: under Robolectric a
 * gif resource is shown as a plain image and its animation lasts 0 ms (what the app does when a gif
 * can't be read). Registered for every test in robolectric.properties.
 */
public final class ShadowGifDecoder {
    private ShadowGifDecoder() {
    }

    @Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
    public static class ShadowGifViewUtils {
        /** False: "not decoded as a gif", so the view sets the resource the plain way. */
        @Implementation
        protected static boolean setResource(ImageView view, boolean background, int resId) {
            return false;
        }
    }

    /**
     * The decoder's handle: no native library is loaded, nothing is decoded, and the frame is one
     * pixel, so a GifDrawable can still be made; its animation has ended (no next frame) and the
     * other native calls answer 0 (no duration).
     */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class ShadowGifInfoHandle {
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
}
