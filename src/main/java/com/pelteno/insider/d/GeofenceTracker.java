/*
 * Connects to Google Play location services, turns the last known position into session location
 * data, and fetches nearby geofences from the server into GeofenceDatabase. connect() leads to
 * onConnected, which either reverse-geocodes the location before calling updateGeofences or calls
 * it directly. updateGeofences fetches only while started is true, geofenceActive is false and the
 * session's location status is above zero; otherwise it stops InsiderPollService. Lookups and
 * requests run in AsyncTasks whose results are handled in onPostExecute.
 */
package com.pelteno.insider.d;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderActivity2;
import com.pelteno.insider.InsiderSession;
import com.pelteno.insider.InsiderUtils;
import com.pelteno.insider.config.RequestType;
import com.pelteno.insider.services.InsiderPollService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PermissionHelper;

public class GeofenceTracker
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback {

    private InsiderSession session;
    private GoogleApiClient googleApiClient;
    private Context context;
    /**
     * Only startTracking writes this, and only to true.
     */
    private boolean started = false;
    /**
     * Becomes true after a non-empty geofence list arrives. While true, updateGeofences skips
     * fetching and stops the poll service instead.
     */
    private boolean geofenceActive = false;


    /**
     * If session is null or building the client fails, the exception is logged and googleApiClient
     * stays null. connect and disconnect then do nothing.
     */
    public GeofenceTracker(InsiderSession session) {
        try {
            this.context = session.getContext();
            this.session = session;
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Opens a fresh helper per call; see updateLocations for how the array replaces the stored
     * set.
     */
    private void saveGeofences(JSONArray array) {
        try {

            new GeofenceDatabase(context).updateLocations(array);

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    private void updateGeofences() {
        try {
            // The poll service is started before the request goes out and is stopped on every path
            // that does not fetch.
            if (started && !geofenceActive && session.getLocationStatus() > 0) {
                context.startService(new Intent(context, InsiderPollService.class));
                new AsyncTask() {
                    protected String getGeofences(JSONObject... params) {

                        return InsiderUtils.sendRequest(InsiderUtils.getEndpointUrl(context, new String[]{"insider_custom_endpoint", "insider_custom_geofences", "insider_get_geofences"}), params[0], context, false, RequestType.GEOFENCE_GET);
                    }

                    // A null parse result or an empty array leaves geofenceActive false, so the
                    // next call fetches again. A response lacking the geofences key throws from
                    // getJSONArray and is logged.
                    protected void handleResponse(String result){
                        super.onPostExecute(result);
                        try {
                            final JSONObject jsonObject = InsiderUtils
                                    .parseJson(result);
                            if (jsonObject != null
                                    && jsonObject.getJSONArray("geofences")
                                    .length() != 0) {

                                // Set before saving, so no refetch happens even if saving fails.
                                setGeofenceActive(true);

                                saveGeofences(jsonObject
                                        .getJSONArray("geofences"));

                            }
                        } catch (JSONException e) {
                            Insider.Instance.putLog(e);
                        }


                    }

                    @Override
                    protected Object doInBackground(Object[] params) {
                        // The raw AsyncTask hands the varargs over as Object[]. The cast succeeds
                        // because execute is given a JSONObject[].
                        return  getGeofences((org.json.JSONObject[]) params);
                    }

                    @Override
                    protected void onPostExecute(Object response) {
                        handleResponse((String) response);
                    }

                }.execute(new JSONObject[]{new JSONObject() {
                    {
                        // Body shape: user_location holding the session's latitude and longitude,
                        // plus partner_name. A failing put is logged, and the body is sent with
                        // whatever was added before it.
                        try {
                            put("user_location", new JSONObject() {
                                {
                                    put("latitude",session.getLatitude());
                                    put("longitude",session.getLongitude());

                                }
                            });
                            put("partner_name", InsiderActivity2.partnerName);

                        } catch (Exception e) {
                            Insider.Instance.putLog(e);

                        }
                    }
                }});

                // Returning here keeps the stopService below for the paths that start no fetch.
                return;
            }

            try {
                context.stopService(new Intent(context, InsiderPollService.class));
            } catch (Exception e) {
                Insider.Instance.putLog(e);
            }

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * The connection completes later, through onConnected or onConnectionFailed.
     */
    public void connect() {
        try {
            if (googleApiClient != null) {
                googleApiClient.connect();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    public void setGeofenceActive(boolean geofenceActive) {
        this.geofenceActive = geofenceActive;
    }

    public void disconnect() {
        try {
            if (googleApiClient != null) {
                googleApiClient.disconnect();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Does not fetch by itself. The fetch waits for the next onConnected, since only onConnected
     * and the geocoding result call updateGeofences.
     */
    public void startTracking() {
        this.started = true;
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {

            // A non-zero result ends the callback with no lookup or geofence update, and the poll
            // service is neither started nor stopped.
            if (PermissionHelper.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                return;
            }

            // Geocodes only when InsiderActivity2.locationEnabled is set and the location status
            // is 0. Otherwise it goes straight to updateGeofences with the session's existing
            // coordinates.
            if (InsiderActivity2.locationEnabled
                    && session.getLocationStatus() == 0) {

                Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                // A null last location ends the flow without any geofence update.
                if (location != null) {
                    final String latitude = String.valueOf(location.getLatitude());
                    final String longitude = String.valueOf(location.getLongitude());

                    new AsyncTask() {
                        protected List<Address> lookupAddress(Void... params) {

                            try {
                                Geocoder geocoder = new Geocoder(context, Locale.getDefault());

                                try {
                                    // Requests at most one address. An IOException yields null
                                    // without logging; any other exception is logged and also
                                    // yields null.
                                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1/*Max Results*/);
                                    return addresses;

                                } catch (IOException e) {
                                    return null;
                                } catch (Exception e) {
                                    Insider.Instance.putLog(e);
                                    return null;
                                }

                            } catch (Exception e) {
                                Insider.Instance.putLog(e);
                                return null;
                            }

                        }

                        protected void handleAddresses(final List<Address> addresses) {
                            super.onPostExecute(addresses);

                            try {

                                // With no usable first address, the session is not updated and no
                                // fetch follows.
                                if (addresses != null && addresses.size() > 0 && addresses.get(0) != null) {

                                    final String administrativeAreaName = addresses.get(0).getAdminArea();
                                    final String countryCode = addresses.get(0).getCountryName();

                                    // Must precede updateGeofences, which reads the session's
                                    // location status and coordinates.
                                    session.setLocation(latitude, longitude, administrativeAreaName, countryCode);

                                    updateGeofences();
                                }

                            } catch (Exception e) {
                                Insider.Instance.putLog(e);
                            }
                        }

                        @Override
                        protected Object doInBackground(Object[] params) {
                            return lookupAddress((Void[]) params);
                        }

                        @Override
                        protected void onPostExecute(Object result) {
                            handleAddresses((List<Address>) result);
                        }

                    }.execute(new Void[0]);

                }

            } else {

                try {
                    updateGeofences();
                } catch (Exception e) {
                    Insider.Instance.putLog(e);

                }

            }

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {


    }

    @Override
    public void onResult(Result result) {
        handleStatus((Status) result);
    }

    public void handleStatus(Status status) {

    }

}
