package unnamed;

import android.widget.ImageView;

/**
 * One image request of an ImageRequestLoader: loads the image into a view, into a callback, or
 * both.
 */
public final class ImageRequestHandler {

    private final ImageRequestLoader loader;
    private final String url;

    ImageRequestHandler(ImageRequestLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public void load(ImageCallback callback) {
        loader.fetch(url, null, callback);
    }

    public void load(ImageView imageView, ImageCallback callback) {
        loader.fetch(url, imageView, callback);
    }
}
