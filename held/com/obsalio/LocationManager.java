/*
 * Drives location tracking and geofence monitoring through Google Play services. performOperations
 * checks permission, location settings and library availability, then connects a GoogleApiClient;
 * onConnected fetches the last known location (sending a location event when history is enabled)
 * and, when shouldUpdateGeofences is set, removes the regions registered under
 * pendingIntentGeofence and re-adds the app config's geofences, nearest first and capped at
 * activeGeofenceLimit. When the list is capped, an extra exit-only controller region around the
 * last location is added, and leaving it re-runs performOperations so the nearest set is
 * refreshed. handleGeofenceTransition turns transitions into enter and exit events through
 * eventSender.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class LocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
    /**
     * Request id of the controller region; handleGeofenceTransition matches exits against it to
     * restart monitoring instead of sending an exit event, so a server geofence with this same id
     * would be treated as the controller.
     */
    private static final String OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID = "netmeraGeofenceRequestId313";

    /**
     * Also the upper bound enforced by setActiveGeofenceLimit.
     */
    private static final int DEFAULT_ACTIVE_GEOFENCE_LIMIT = 100;
    private static final int NOTIFICATION_RESPONSIVENESS = 20000; //20 sec
    private static final int LOITERING_DELAY = 20000; //20 sec

    /**
     * Cap on regions registered with Play services at once; only changed through
     * setActiveGeofenceLimit.
     */
    private int activeGeofenceLimit = DEFAULT_ACTIVE_GEOFENCE_LIMIT;

    private final StateManager stateManager;
    private final EventSender eventSender;
    /**
     * One PendingIntent shared by add and remove, so removal finds the regions that were added
     * before.
     */
    private final PendingIntent pendingIntentGeofence;

    private Context context;
    private GoogleApiClient googleApiClient;
    /**
     * Set by performOperations and read in onConnected to decide whether regions are rebuilt on
     * this connection.
     */
    private boolean shouldUpdateGeofences;

    /**
     * Cached position used for sorting and for the controller region; set by
     * setAndSaveLastLocation and cleared in disconnectFromGooglePlayServices.
     */
    private Location lastLocation;

    LocationManager(Context context, StateManager stateManager, EventSender eventSender) {
        this.stateManager = stateManager;
        this.eventSender = eventSender;
        this.context = context;

        Intent intent = new Intent(context, ObsalioGeofenceReceiver.class);
        // Request code 313 with the same receiver intent yields the same PendingIntent each time;
        // FLAG_UPDATE_CURRENT reuses an existing one instead of creating another.
        pendingIntentGeofence = PendingIntent.getBroadcast(context, 313, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Starts two asynchronous Play services tasks side by side: the last-location lookup and, if
     * requested, the geofence refresh. Their callbacks can finish in either order, so addGeofences
     * may still see lastLocation as null and then skips sorting and the controller region. The
     * connection is closed once there is nothing to add, or after a successful add.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle connectionHint) {
        final AppConfig appConfig = stateManager.getAppConfig();

        // Looked up only when nothing is cached; disconnecting clears the cache, so a new
        // connection normally fetches it again. A null result from the provider, such as with no
        // fix yet, is ignored.
        if (lastLocation == null) {
            LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {

                            if (location != null) {
                                setAndSaveLastLocation(location);

                                // appConfig was read once at connect time, so the history flag in
                                // effect is the one from when the connection was made.
                                if (appConfig.isLocationHistoryEnabled()) {
                                    sendLocationEvent(lastLocation);
                                }
                            }
                        }
                    });
        }

        if (shouldUpdateGeofences) {

            removeGeofencesFromPlayServices(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                    // If removal fails, nothing is re-added and the client stays connected.
                    if (task.isSuccessful()) {
                        List<ObsalioGeofence> geofences = appConfig.getGeofences();
                        // An empty list still needed the removal above, which clears regions that
                        // were active before.
                        if (geofences.isEmpty()) {
                            disconnectFromGooglePlayServices();
                        } else {
                            addGeofences(geofences);
                        }
                    }
                }
            });
        } else {
            disconnectFromGooglePlayServices();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        Obsalio.logger().d("Google play services connection suspended!");
    }

    /**
     * Only logs; no retry is scheduled here, and a later performOperations call connects again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Obsalio.logger().d("Google play services connection failed!");
    }

    /**
     * Guards on permission, location setting and library, then decides whether a connection is
     * needed; onConnected does the actual work.
     */
    void performOperations(Context context, boolean needToCheckGeofences) {

        if (!ObsalioUtils.doesHaveLocationPermission(context) ||
                !ObsalioUtils.isLocationSettingOn(context) ||
                !ObsalioUtils.isLocationLibraryAvailable()) {

            Obsalio.logger().d("Could not perform location operations. Check following requirements:" +
                    "\n- App has location permission" +
                    "\n- Device's location services is on" +
                    "\n- Google play location library is included in app dependencies");
            return;
        }

        // The refresh also runs when a controller region exists from an earlier run, e.g.
        // needToCheckGeofences false with the stored flag true gives true.
        shouldUpdateGeofences = needToCheckGeofences || stateManager.getHasControllerGeofence();

        // A connection is made only for geofence checks or location history; with both off nothing
        // connects and shouldUpdateGeofences waits for a later connection.
        if (needToCheckGeofences || stateManager.getAppConfig().isLocationHistoryEnabled()) {
            connectToGooglePlayServices(context);
        }

    }

    /**
     * Handles one geofencing event; errors and empty trigger lists are logged and dropped before
     * any state changes.
     */
    void handleGeofenceTransition(GeofencingEvent geofencingEvent) {

        if (geofencingEvent.hasError()) {
            Obsalio.logger().d("Geofence transition failure!\nReason: " + geofencingEvent.getErrorCode());
            return;
        }

        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

        if (triggeringGeofences == null || triggeringGeofences.isEmpty()) {
            Obsalio.logger().d("Geofence transition failure!\nReason: No matching geofence!");
            return;
        }

        // The triggering location becomes the cached location, so a restart from the controller
        // region sorts around where the exit happened, and onConnected then skips its own lookup.
        setAndSaveLastLocation(geofencingEvent.getTriggeringLocation());

        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        // One event is sent per triggering geofence; transition types other than enter and exit
        // fall through without events.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {

            for (Geofence geofence : triggeringGeofences) {
                Obsalio.logger().d("Send geofence ENTER event for id = " + geofence.getRequestId());
                eventSender.sendRequestEvent(EventGeofence.instanceForEnter(geofence.getRequestId()));
            }

        } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

            boolean restartGeofenceMonitoring = false;
            for (Geofence geofence : triggeringGeofences) {

                // Exiting the controller region sends no exit event; it only marks that monitoring
                // must be rebuilt.
                if (TextUtils.equals(geofence.getRequestId(), OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)) {
                    restartGeofenceMonitoring = true;
                    Obsalio.logger().d("Exited controller region. Restarting geofence monitoring!");
                } else {
                    Obsalio.logger().d("Send geofence EXIT event for id = " + geofence.getRequestId());
                    eventSender.sendRequestEvent(EventGeofence.instanceForExit(geofence.getRequestId()));
                }
            }

            if (restartGeofenceMonitoring) {
                // Passing true forces the geofence refresh, so the nearest set is recomputed
                // around the new location.
                performOperations(context, true);
            }

        }
    }

    private void connectToGooglePlayServices(Context context) {

        // The client is built once and reused, with this instance receiving both connection
        // callbacks.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        googleApiClient.connect();
    }

    private void disconnectFromGooglePlayServices() {
        // Cleared before the null check, so the next connection fetches a fresh location even when
        // no client exists.
        lastLocation = null;

        if (googleApiClient == null) {
            return;
        }

        googleApiClient.disconnect();
    }

    private void sendLocationEvent(Location location) {
        if (location != null) {
            Obsalio.logger().d("Send location event.\n" + location.toString());
            eventSender.sendRequestEvent(new EventLocation(location));
        }
    }

    /**
     * Sorts the passed list in place, caps it at activeGeofenceLimit, then registers all kept
     * regions in one request. The sort is skipped when lastLocation is null, so the cap then keeps
     * the first entries in config order.
     */
    private void addGeofences(List<ObsalioGeofence> sortedObsalioGeofences) {
        sortGeofencesAccordingToTheDistanceToLastLocation(sortedObsalioGeofences);

        // Example: 150 regions with a limit of 100 keep the 100 nearest, and the 50 farther ones
        // are not monitored until the controller region is left.
        if (sortedObsalioGeofences.size() > activeGeofenceLimit) {

            Obsalio.logger().d("Select nearest %d regions among total %d regions.", activeGeofenceLimit, sortedObsalioGeofences.size());

            // Only the local variable is narrowed to the first entries; the caller's list still
            // holds all of them.
            sortedObsalioGeofences = sortedObsalioGeofences.subList(0, activeGeofenceLimit);

            // The controller region is sized from the kept regions only, so leaving it means the
            // user may now be nearer to one that was dropped.
            GeofencingRequest controllerGeofencingRequest = createControllerGeofence(sortedObsalioGeofences);
            if (controllerGeofencingRequest != null) {
                addGeofenceToPlayServices(controllerGeofencingRequest);
                // The flag is written only when the cap applies; with a list under the limit an
                // earlier value stays as it was.
                stateManager.putHasControllerGeofence(true);
            } else {
                stateManager.putHasControllerGeofence(false);
            }
        }

        List<Geofence> geofenceList = new ArrayList<>();

        for (ObsalioGeofence obsalioGeofence : sortedObsalioGeofences) {
            Geofence geofence = new Geofence.Builder()
                    .setRequestId(obsalioGeofence.getId())
                    .setCircularRegion(obsalioGeofence.getLatitude(), obsalioGeofence.getLongitude(), obsalioGeofence.getRadius())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setNotificationResponsiveness(NOTIFICATION_RESPONSIVENESS)
                    .setLoiteringDelay(LOITERING_DELAY)
                    .build();

            geofenceList.add(geofence);
        }

        //There is no geofence to save return
        if (geofenceList.size() == 0) {
            return;
        }

        GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofenceList)
                .build();

        addGeofenceToPlayServices(geofencingRequest);
    }

    /**
     * Returns null when no location is cached; otherwise one exit-only region centred on
     * lastLocation whose radius is the largest edge distance among the given regions.
     */
    private GeofencingRequest createControllerGeofence(List<ObsalioGeofence> sortedObsalioGeofences) {

        Location firstLocation = lastLocation;

        if (firstLocation == null) {
            Obsalio.logger().d("Controller region cannot be created because location is not known!");
            return null;
        }

        float maxDistanceFromEdge = Float.MIN_VALUE;
        for (ObsalioGeofence obsalioGeofence : sortedObsalioGeofences) {

            Location tempLocation = new Location("");
            tempLocation.setLatitude(obsalioGeofence.getLatitude());
            tempLocation.setLongitude(obsalioGeofence.getLongitude());

            // Distance from the user to a region's border, inside or out: 500 m to the centre with
            // radius 200 gives 300, and 50 m with radius 200 gives 150.
            float distanceFromEdge = Math.abs(firstLocation.distanceTo(tempLocation) - obsalioGeofence.getRadius());

            // Example: edge distances of 120, 800 and 450 give a controller radius of 800 m.
            if (distanceFromEdge > maxDistanceFromEdge) {
                maxDistanceFromEdge = distanceFromEdge;
            }
        }

        Geofence geofence = new Geofence.Builder()
                .setRequestId(OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)
                .setCircularRegion(firstLocation.getLatitude(), firstLocation.getLongitude(), maxDistanceFromEdge)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();

        return new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build();
    }

    /**
     * Orders regions by how far lastLocation is from each border, nearest first, using the same
     * edge distance as createControllerGeofence; with no cached location the list keeps its order.
     */
    private void sortGeofencesAccordingToTheDistanceToLastLocation(List<ObsalioGeofence> sortedObsalioGeofences) {

        final Location firstLocation = lastLocation;

        if (firstLocation == null) {
            Obsalio.logger().d("Geofence regions cannot be sorted because location is not known!");
            return;
        }

        Collections.sort(sortedObsalioGeofences, new Comparator<ObsalioGeofence>() {
            @Override
            public int compare(ObsalioGeofence o1, ObsalioGeofence o2) {

                Location location1 = new Location("");
                location1.setLatitude(o1.getLatitude());
                location1.setLongitude(o1.getLongitude());

                Location location2 = new Location("");
                location2.setLatitude(o2.getLatitude());
                location2.setLongitude(o2.getLongitude());

                float distanceToEdgeOfGeofence1 = Math.abs(firstLocation.distanceTo(location1) - o1.getRadius());
                float distanceToEdgeOfGeofence2 = Math.abs(firstLocation.distanceTo(location2) - o2.getRadius());

                // Ascending order: a region 100 m from its edge sorts before one 300 m away, and
                // equal distances compare as 0.
                if (distanceToEdgeOfGeofence1 > distanceToEdgeOfGeofence2) {
                    return 1;
                } else if (distanceToEdgeOfGeofence1 < distanceToEdgeOfGeofence2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    private void setAndSaveLastLocation(Location location) {
        if (location != null) {
            this.lastLocation = location;
            // Stored as latitude and longitude joined by a comma, e.g. 41.0 and 29.0 become
            // "41.0,29.0".
            stateManager.setLastGeoLocation(lastLocation.getLatitude() + "," + lastLocation.getLongitude());
        }
    }

    /**
     * Registers the request with pendingIntentGeofence so transitions are broadcast to
     * ObsalioGeofenceReceiver. Success disconnects, which also clears lastLocation; on the capped
     * path this runs twice and the first success to arrive closes the connection. Failures,
     * asynchronous or thrown, are only logged and do not disconnect.
     */
    @SuppressLint("MissingPermission")
    void addGeofenceToPlayServices(GeofencingRequest geofencingRequest) {
        try {
            LocationServices.getGeofencingClient(context).addGeofences(geofencingRequest, pendingIntentGeofence)
                    .addOnSuccessListener((new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            disconnectFromGooglePlayServices();
                        }
                    }))
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Obsalio.logger().d("Geofences could not be added. \n" + e.toString());
                        }
                    });
        } catch (Exception e) {
            Obsalio.logger().d("Geofence monitoring cannot be started. \n" + e.toString());
        }
    }

    /**
     * Removes every region registered under pendingIntentGeofence, the controller region included.
     * If the call itself throws, the exception is logged and the listener is not called.
     */
    void removeGeofencesFromPlayServices(OnCompleteListener onCompleteListener) {
        try {
            LocationServices.getGeofencingClient(context).removeGeofences(pendingIntentGeofence)
                    .addOnCompleteListener(onCompleteListener);
        } catch (Exception e) {
            Obsalio.logger().d("Geofence monitoring cannot be removed. \n" + e.toString());
        }
    }

    /**
     * Reads through googleApiClient rather than the fused client used in onConnected; any
     * exception is logged and turned into null.
     */
    @SuppressLint("MissingPermission")
    Location getLastLocationFromGooglePlayServices() {
        try {
            return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (Exception e) {
            Obsalio.logger().d("Last location cannot be got. \n" + e.toString());
            return null;
        }
    }

    void setActiveGeofenceLimit(int limit) {
        // Accepted range is 1 to 100: 0 or 101 are logged and ignored, keeping the old limit,
        // while 50 is stored and used by the next addGeofences.
        if (limit <= 0 || limit > 100) {
            Obsalio.logger().d("Geofence active limit must be between 1 and 100");
            return;
        }
        activeGeofenceLimit = limit;
    }
}
