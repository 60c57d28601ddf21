/*
 * Wraps an AdvertisingConfig store to queue events and drain them in batches. sendEvent stamps
 * each event with a timestamp, session id and priority from AdvertisingIdTracker before inserting
 * it. getEncodedPendingEvents reads the queued events, serializes them to a JSON array, deletes
 * them from the store and URL-encodes the text for sending. Every method logs and swallows
 * failures.
 */
package com.pelteno.insider.integration;

import com.pelteno.insider.Insider;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class EventBatcher {
    private final AdvertisingConfig database;

    EventBatcher(AdvertisingConfig db) {
        database = db;
    }

    int getPendingCount() {
        try {
            return database.getPendingEvents().length;
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        // Any failure to read the store is reported as zero pending events.
        return 0;
    }

    void sendEvent(String eventName, Map<String, String> eventData, int eventPriority, double revenue, double revenuePriority) {
        try {
            long timestamp = AdvertisingIdTracker.getTimestamp();
            int sessionId = AdvertisingIdTracker.getSessionId();
            int priority = AdvertisingIdTracker.getPriority();
            database.insertEvent(eventName, eventData, timestamp, sessionId, priority, eventPriority, revenue, revenuePriority);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    String getEncodedPendingEvents() {
        // An empty queue still produces output: the text [] URL-encoded to %5B%5D.
        String encodedData = "";
        try {
            JSONArray eventList;
            List<PendingEvent> eventsToDelete = database.fetchPendingEvents();
            eventList = new JSONArray();
            for (PendingEvent event : eventsToDelete) {
                eventList.put(event.toJsonObject());
            }
            encodedData = eventList.toString();
            // Removal comes only after the array is built, so if fetching or serializing throws,
            // the events stay queued and the empty string is returned.
            database.removeEvents(eventsToDelete);

            encodedData = URLEncoder.encode(encodedData, "UTF-8");
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return encodedData;
    }
}
