/*
 * Stand-in for Firebase Cloud Messaging's push message (com.google.firebase.messaging), which Maven
 * Central does not serve here: the message's data entries, which the app's handlers read and change.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
