/*
 * Lazily creates one process-wide holder that keeps the application context, a Volley queue built
 * over a TlsSocketFactory, and an ImageLoader backed by a BitmapCache. The public requestQueue
 * field is separate from the queue that getRequestQueue returns, and callers such as NetworkClient
 * fill it in.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public final class VolleyHolder
{
    @SuppressLint({"StaticFieldLeak"})
    private static VolleyHolder instance;
    public static Context appContext;
    public RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private RequestQueue volleyQueue;

    private VolleyHolder(Context context) {
        // Only the application context is stored, so the static reference does not keep an
        // Activity alive.
        appContext = context.getApplicationContext();
        this.volleyQueue = getRequestQueue();
        this.imageLoader = new ImageLoader(this.volleyQueue, new ImageLoader.ImageCache() {

            private final BitmapCache<String, Bitmap> cache = new BitmapCache<>(20);

            @Override
            public final Bitmap getBitmap(String s) {
                return cache.get(s);
            }

            @Override
            public final void putBitmap(String s, Bitmap bitmap) {
                cache.put(s, bitmap);
            }

        });
    }

    public final RequestQueue getRequestQueue() {
        if(this.volleyQueue == null) {
            // The fingerprint string resource is handed to TlsSocketFactory. If building it throws
            // either exception, HurlStack receives a null factory.
            String sslFingerPrint = appContext.getString(R.string.sring_fingerprint);
            TlsSocketFactory tlsSocketFactory = null;
            try {
                tlsSocketFactory = new TlsSocketFactory(sslFingerPrint);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            FeatureFlag.DisableSslPinning.isActive();
            HurlStack hulStack = new HurlStack(null, tlsSocketFactory);
            // The queue is created only once; later calls return this same queue.
            this.volleyQueue = Volley.newRequestQueue(appContext.getApplicationContext(), hulStack);
        }
        return this.volleyQueue;
    }

    public static synchronized VolleyHolder getInstance(Context context) {
        // The check runs under the class lock, so concurrent first calls create only one holder.
        // The first caller's context is the one kept.
        if (instance == null) {
            instance = new VolleyHolder(context);
        }
        return instance;
    }

}
