package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images off the main thread and hands each bitmap to an ImageView or an ImageCallback
 * on the main thread. ImageDisplayManager keeps one loader per image host.
 */
public final class ImageRequestLoader {

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A request for the image at url; nothing is fetched until it is loaded. */
    public ImageRequestHandler request(String url) {
        return new ImageRequestHandler(this, url);
    }

    void fetch(final String url, final ImageView imageView, final ImageCallback callback) {
        if (callback != null) {
            callback.onPrepare();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    ErrorLogger.logWarning();
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && imageView != null) {
                            imageView.setImageBitmap(result);
                        }
                        if (callback != null) {
                            if (result != null) {
                                callback.onBitmapLoaded(result);
                            } else {
                                callback.onLoadFailed();
                            }
                        }
                    }
                });
            }
        });
    }
}
