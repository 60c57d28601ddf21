/*
 * Stand-in for the entry class of the bundled marketing SDK (com.pelteno.insider). The SDK's own
 * parts that the first commit carries are in src/main/java; its missing entry classes are written
 * in stubs/, in the SDK's packages. It sends nothing: it keeps the events, user attributes,
 * deep-link data and errors that the app and the SDK's parts hand it.
 */
package com.pelteno.insider;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Insider {
    public static final Insider Instance = new Insider();
    /** The theme the SDK's in-app views are themed with (0: the activity's own). */
    public static int activityTheme;

    public final List<String> taggedEvents = new ArrayList<>();
    public final Map<String, Object> userAttributes = new HashMap<>();
    public final Map<String, String> deepLinkingData = new HashMap<>();
    public final List<String> logs = new ArrayList<>();

    public void tagEvent(String eventName) {
        taggedEvents.add(eventName);
    }

    public void tagEvent(Context context, String eventName) {
        tagEvent(eventName);
    }

    public void setUserAttributes(HashMap<String, Object> attributes) {
        userAttributes.putAll(attributes);
    }

    public void putDeepLinkingData(String key, String value) {
        deepLinkingData.put(key, value);
    }

    public void putLog(Exception exception) {
        logs.add(String.valueOf(exception));
    }

    public void putLog(String event, String message, boolean isError) {
        logs.add(event + ": " + message);
    }
}
