/*
 * Stand-in for the Adjust attribution SDK's entry class (com.adjust.sdk), which Maven Central does
 * not serve here. It sends nothing; it keeps the events and opened links the app hands it.
 */
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<String> trackedEvents = new ArrayList<>();
    public static Uri lastOpenedUrl;

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event.eventToken);
    }

    public static void appWillOpenUrl(Uri url, Context context) {
        lastOpenedUrl = url;
    }
}
