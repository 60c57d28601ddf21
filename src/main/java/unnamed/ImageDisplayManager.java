/*
 * Routes image URLs to one of three ImageRequestLoader instances, chosen by URL prefix and held by
 * a single shared instance. Each request delivers the image either to a callback or straight into
 * an ImageView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.ImageView;

public final class ImageDisplayManager {
    private static final ImageDisplayManager instance = new ImageDisplayManager();
    public ImageRequestLoader mobileLoader = new ImageRequestLoader();
    public ImageRequestLoader genericLoader = new ImageRequestLoader();
    public ImageRequestLoader xtfyLoader = new ImageRequestLoader();

    public static ImageDisplayManager getInstance() {
        return instance;
    }

    private ImageDisplayManager() {
    }

    public final void load(String url, ImageView imageView) {
        loadWithCallback(url, imageView, null);
    }

    /**
     * Behaves exactly like load: both pass a null callback, so the image goes into the view.
     */
    public final void show(String url, ImageView imageView) {
        loadWithCallback(url, imageView, null);
    }

    @SuppressLint({"ResourceType"})
    public final void loadWithCallback(String url, ImageView imageView, ImageCallback imgCallback) {
        ImageRequestHandler requestHandler;
        // A null or empty URL is ignored entirely. No loader is asked and the view is left
        // unchanged.
        if (url != null && url.length() != 0) {
            switch (classifyUrl(url)) {
                case 0:
                    requestHandler = mobileLoader.request(url);
                    break;
                case 2:
                    requestHandler = xtfyLoader.request(url);
                    break;
                case 3:
                // classifyUrl only returns 0, 2 or 3, so this branch takes every URL that matches
                // neither of the two prefixes.
                default:
                    requestHandler = genericLoader.request(url);
                    break;
            }

            if (imgCallback != null) {
                requestHandler.load(imgCallback);
            } else {
                requestHandler.load(imageView, null);
            }
        }
    }

    // 0: mobile host, 2: xtfy host, 3: anything else
    private static int classifyUrl(String url) {
        if (url == null) {
            return 3;
        } else if (url.toLowerCase().startsWith(("https://mobile.lender.example/mbrcrapi/mobile".substring(0, "https://mobile.lender.example/mbrcrapi/mobile".indexOf("example/")) + "example").toLowerCase())) {
            return 0;
        } else {
            return url.toLowerCase().startsWith("https://xtfy.lender.example") ? 2 : 3;
        }
    }
}
