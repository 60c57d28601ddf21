package unnamed;

import android.graphics.Bitmap;

/**
 * Told about one image download: when it starts, the bitmap once it has loaded, or that it failed.
 * The calls come on the main thread.
 */
public interface ImageCallback {

    default void onPrepare() {
    }

    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
