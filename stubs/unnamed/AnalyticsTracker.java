package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The app-events logger behind the standard "fb_mobile_*" events. The ad network's SDK that
 * would send them can't be had here, so each event is written to the log with its parameters.
 */
public final class AnalyticsTracker {
    private final Context context;

    private AnalyticsTracker(Context context) {
        this.context = context;
    }

    public static AnalyticsTracker getInstance(Context context) {
        return new AnalyticsTracker(context);
    }

    public void trackEvent(String eventName, Bundle parameters) {
        Log.i("AnalyticsTracker", context.getPackageName() + " " + eventName + " " + parameters);
    }
}
