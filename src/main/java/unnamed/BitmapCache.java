package unnamed;

import android.util.LruCache;

/**
 * A cache of decoded images that keeps the most recently used entries, up to its size.
 */
public final class BitmapCache<K, V> extends LruCache<K, V> {

    public BitmapCache(int maxSize) {
        super(maxSize);
    }
}
