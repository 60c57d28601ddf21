/*
 * Stand-in for the Adjust attribution SDK's event (com.adjust.sdk), which Maven Central does not
 * serve here: an event token to be tracked.
 */
package com.adjust.sdk;

public class AdjustEvent {
    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
