/*
 * Watches device location through the fused location provider and turns it into geofence enter and
 * exit events. The service connects a GoogleApiClient in onCreate. Once connected, and only if
 * fine location permission is granted, it requests updates at the configured interval. Each update
 * compares the position with every stored geofence, flips that fence's entered flag in the
 * database and reports the change to a server endpoint. A SharedPreferences file records when each
 * identifier-status pair was last eligible for push, limiting that flag to once per 24 hours, and
 * stale entries are pruned after each update.
 */
package com.pelteno.insider.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderActivity2;
import com.pelteno.insider.InsiderUtils;
import com.pelteno.insider.config.RequestType;
import com.pelteno.insider.d.GeofenceDatabase;
import com.pelteno.insider.e.LocationModel;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONObject;

import unnamed.PermissionHelper;

public class InsiderPollService extends Service implements GoogleApiClient.ConnectionCallbacks {
    private GoogleApiClient googleApiClient;
    private Context context;
    private GeofenceDatabase geofenceStore;
    /**
     * Opened lazily by getGeofencePrefs; holds one timestamp per "identifier-status" key.
     */
    private SharedPreferences geofencePrefs;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            context = getApplicationContext();
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .build();
            // Connecting is asynchronous; location updates are requested in onConnected, not here.
            googleApiClient.connect();
            geofenceStore = new GeofenceDatabase(context);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (googleApiClient != null) {
                if (googleApiClient.isConnected()) {
                    // Updates can only be removed while connected; disconnect follows in either
                    // case.
                    LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
                }
                googleApiClient.disconnect();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then connects again.
        return Service.START_STICKY;
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Without the permission the connected client requests no updates.
            if (PermissionHelper.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, createLocationRequest(), locationListener);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * The interval setting is in seconds: 30 gives 30000 ms for both the normal and the fastest
     * rate. With 0 or less the request keeps its defaults.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        try {
            if (InsiderActivity2.locationUpdateInterval > 0) {
                mLocationRequest.setInterval(InsiderActivity2.locationUpdateInterval * 1000);
                mLocationRequest.setFastestInterval(InsiderActivity2.locationUpdateInterval * 1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return mLocationRequest;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                Timestamp time = new Timestamp(System.currentTimeMillis());

                // Example: at a distance of 120 against a radius of 100 the fence counts as left.
                // An exit is sent only while the stored flag is 1, so later updates outside send
                // nothing more.
                for (LocationModel locationModel : geofenceStore.getLocations()) {
                    Location geofenceLocation = new Location("");
                    geofenceLocation.setLatitude(locationModel.getLatitude());
                    geofenceLocation.setLongitude(locationModel.getLongitude());

                    // A distance exactly equal to the radius counts as inside.
                    if (location.distanceTo(geofenceLocation) > locationModel.getRadius()) {
                        // Exit
                        if (locationModel.getEntered() == 1) {
                            geofenceStore.markExited(locationModel.getIdentifier());
                            sendGeofenceEvent(locationModel.getIdentifier(), "exit", time);
                        }
                    } else {
                        // Enter
                        if (locationModel.getEntered() == 0) {
                            geofenceStore.markEntered(locationModel.getIdentifier());
                            sendGeofenceEvent(locationModel.getIdentifier(), "enter", time);
                        }
                    }
                }

                // Pruning runs after every update, even when no fence changed.
                removeExpiredGeofences(time);

            } catch (Exception e) {
                Insider.Instance.putLog(e);
            }
        }
    };

    /**
     * Reports one transition. eligible_for_push is true only when this pair's stored time is more
     * than 24 h old, and then the time is renewed. Example: an enter at hour 0 is eligible,
     * another at hour 10 is sent but not eligible, and one at hour 25 is eligible again.
     */
    private void sendGeofenceEvent(String identifier, String status, Timestamp currentTime) {
        JSONObject params = new JSONObject();

        try {
            boolean isEligibleForPush = false;
            String prefKey = identifier + "-" + status;

            // A missing key reads as 0, so the first event for a pair is eligible.
            if ((currentTime.getTime() - getGeofencePrefs().getLong(prefKey, 0)) > 24 * 60 * 60 * 1000) {
                getGeofencePrefs().edit().putLong(prefKey, currentTime.getTime()).apply();
                isEligibleForPush = true;
            }

            params.put("partner_name", InsiderActivity2.partnerName);
            params.put("udid", InsiderUtils.getUdid(this));

            params.put("identifier", identifier);
            params.put("status", status);
            params.put("eligible_for_push", isEligibleForPush);

            // The request runs as a background task so the network call stays off the calling
            // thread.
            new AsyncTask<JSONObject, Void, String>() {
                @Override
                protected String doInBackground(JSONObject... jsonObjects) {
                    return InsiderUtils.sendRequest(InsiderUtils.getEndpointUrl(context, new String[] {"insider_custom_endpoint", "insider_custom_geofences_notify", "insider_get_geofences_notify"}), jsonObjects[0], context, false, RequestType.GEOFENCE_NOTIFY);
                }
            } .execute(params);

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    private void removeExpiredGeofences(Timestamp currentTime) {
        try {
            Map<String, ?> allPrefs = getGeofencePrefs().getAll();
            for (String prefKey : allPrefs.keySet()) {
                // Removes pairs older than the same 24 h window that sendGeofenceEvent uses, so
                // the file keeps only pairs still inside it.
                if ((currentTime.getTime() - getGeofencePrefs().getLong(prefKey, 0)) > 24 * 60 * 60 * 1000) {
                    getGeofencePrefs().edit().remove(prefKey).apply();
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Opens the private "geofences" preferences file on first use and caches it.
     */
    private SharedPreferences getGeofencePrefs() {
        if (geofencePrefs == null) {
            geofencePrefs = getApplicationContext().getSharedPreferences("geofences", Context.MODE_PRIVATE);
        }
        return geofencePrefs;
    }
}
