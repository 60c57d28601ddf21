/*
 * Stand-in for the Adobe mobile analytics SDK's event call, which can't be had here. Events are
 * written to the log; nothing is sent.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

public final class AdobeAnalytics {
    private AdobeAnalytics() {
    }

    public static void track(String state, Map<String, Object> contextData) {
        Log.i("AdobeAnalytics", state + " " + contextData);
    }
}
