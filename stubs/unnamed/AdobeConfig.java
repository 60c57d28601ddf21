/*
 * Stand-in for the Adobe mobile analytics SDK's configuration, which can't be had here. Nothing
 * is collected, so its setup calls have nothing to do.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdobeConfig {
    private AdobeConfig() {
    }

    public static void setContext(Context context) {
    }

    public static void setDebugLogging(Boolean debugLogging) {
    }

    public static void collectLifecycleData(Activity activity) {
    }

    public static void pauseLifecycleData() {
    }
}
