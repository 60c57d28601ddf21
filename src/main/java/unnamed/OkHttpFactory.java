/*
 * Builds the OkHttp clients that the app's network layers use, chosen by an integer type. Types 2
 * and 1 are cached clients with a pinned TLS socket factory, and type 1 also adds
 * AuthHeaderInterceptor. Type 4 is a cookie-keeping client pinned through CertificatePinner. Every
 * other value gives the default client with HeaderInterceptor, 90-second timeouts, and pinning
 * unless the DisableSslPinning flag is on. The cookie client stores cookies in one static
 * CookieManager.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;

import java.io.File;
import java.net.CookieManager;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpFactory {

    public static final Factory factory = new Factory();

    /**
     * Returns the one static CookieManager. Every type-4 client wraps it in a JavaNetCookieJar, so
     * cookies stored through one such client are seen by all of them for the life of the process.
     */
    public static final CookieManager getCookieManager() {
        return cookieManager;
    }

    private static CookieManager cookieManager = new CookieManager();

    public final static class Factory {

        private Factory() {
        }

        /**
         * Any checked exception from building a socket factory or trust manager is rethrown
         * unchanged through rethrow, so callers get it without a throws clause. A new client type
         * needs its own case, since an unknown value quietly gives the default client.
         */
        public static OkHttpClient create(Context context, int clientType) {
            try {
                switch (clientType) {
                    case 2:
                        // creates cached client
                        String pinPattern = context.getString(R.string.pinning_pattern_first_domain);
                        return createCachedClient(context, null).newBuilder()
                                .sslSocketFactory(new SecureTlsSocketFactory(pinPattern), new PinnedTrustManager(pinPattern))
                                .build();

                    case 1:
                        // creates the KVK service client
                        String pinPattern2 = context.getString(R.string.pinning_pattern_second_domain_kvk);
                        return createCachedClient(context, new AuthHeaderInterceptor()).newBuilder()
                                .sslSocketFactory(new SecureTlsSocketFactory(pinPattern2), new PinnedTrustManager(pinPattern2))
                                .build();

                    case 4:
                        return createCookieClient(context);

                    default:
                        return createDefaultClient(context);
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        private static OkHttpClient createCachedClient(Context context, Interceptor customInterceptor) {
            File httpCacheDir = new File(context.getApplicationContext().getCacheDir(), "http");
            // The response cache lives in an "http" folder under the app cache directory and is
            // capped at 50 * 1024 * 1024 = 52,428,800 bytes.
            Cache cache = new Cache(httpCacheDir, 50 * 1024 * 1024);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            if (customInterceptor != null) {
                builder.addInterceptor(customInterceptor);
            }

            return builder
                    .cache(cache)
                    .build();
        }

        private static OkHttpClient createDefaultClient(Context context) {
            String pinPattern = context.getString(R.string.pinning_pattern);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Reads and connects each wait up to 90 seconds. HeaderInterceptor adds the session
            // headers and triggers the timer-reset broadcast on 200 replies.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(90, TimeUnit.SECONDS)
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor(context));

            // SSL pinning unless disabled by the feature flag
            if (!FeatureFlag.DisableSslPinning.isActive()) {
                try {
                    // Pins through a custom socket factory and trust manager built from the
                    // pinning_pattern string. With the flag on, the client keeps the platform's
                    // default TLS checks.
                    builder.sslSocketFactory(new TlsSocketFactory(pinPattern), new PinnedTrustManager(pinPattern));
                } catch (KeyManagementException e) {
                    throw rethrow(e);
                } catch (NoSuchAlgorithmException e) {
                    throw rethrow(e);
                }
            }

            return builder.build();
        }

        private static OkHttpClient createCookieClient(Context context) {
            // BASIC logging records only the request and response lines, not the bodies.
            return new OkHttpClient.Builder()
                    .addInterceptor(createLoggingInterceptor())
                    .certificatePinner(createCertificatePinner(context))
                    .cookieJar(new JavaNetCookieJar(getCookieManager())).build();
        }

        private static HttpLoggingInterceptor createLoggingInterceptor() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            return logging;
        }

        // pins the KVK test host to its three configured keys
        private static CertificatePinner createCertificatePinner(Context context) {
            String kvkPatternTest = context.getString(R.string.kvk_pattern_test);
            String kvkPin_1 = context.getString(R.string.kvk_test_pin_1);
            String kvkPin_2 = context.getString(R.string.kvk_test_pin_2);
            String kvkPin_3 = context.getString(R.string.kvk_test_pin_3);

            // OkHttp's CertificatePinner accepts a chain for the host when any one of the added
            // pins matches, so the connection succeeds if the chain matches one of the three.
            return new CertificatePinner.Builder()
                    .add(kvkPatternTest, kvkPin_1)
                    .add(kvkPatternTest, kvkPin_2)
                    .add(kvkPatternTest, kvkPin_3)
                    .build();
        }

        // rethrows the original exception, checked or not, without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Works through erasure: the cast to T is unchecked, and T is inferred as
            // RuntimeException at each call site, so the compiler asks for no throws clause. It
            // never returns normally; the RuntimeException return type only lets callers write
            // throw rethrow(e).
            throw (T) thrown;
        }
    }
}
