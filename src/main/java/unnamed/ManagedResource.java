/*
 * Holds a resource's name together with a usage counter that starts at zero, a reusable flag and
 * two access timestamps; the name is the only input checked on creation.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A resource identified by a name, with a usage counter and access timestamps.
 */
@SuppressWarnings("unused")
public final class ManagedResource {

    private final String resourceName;
    private final AtomicInteger refCount = new AtomicInteger(0);
    private final boolean reusable;
    private volatile long lastAccessMillis = 0;
    private volatile long lastReleaseMillis = 0;

    public ManagedResource(final String resourceName) {
        // TextUtils.isEmpty treats null and the empty string alike, so both are rejected.
        if (TextUtils.isEmpty(resourceName)) {
            throw new IllegalArgumentException("resourceName cannot be empty or null!");
        }
        this.resourceName = resourceName;
        reusable = true;
    }

}
