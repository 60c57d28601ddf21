/*
 * Stand-in for the analytics of the bundled older push SDK (com.ralnevan.sdk, whose classes the
 * first commit names in package unnamed): it sends nothing, it keeps each event the app reports
 * with the notification id it concerns.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Analytics2 {
    /** Events reported, as "EVENT id". */
    public static final List<String> trackedEvents = new ArrayList<>();

    private Analytics2() {
    }

    public static void trackEvent(Context context, AnalyticsEvent event, String notificationId) {
        trackedEvents.add(event + " " + notificationId);
    }
}
