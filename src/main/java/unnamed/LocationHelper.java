/*
 * Gets one usable device location for an activity and passes it to a LocationCallback on the UI
 * thread. requestLocation checks the location service and permission, showing a settings dialog or
 * requesting permission when one is missing, and starts tracking when both are present.
 * startLocationTracking registers a listener on the shared LocationController and starts its
 * updates. Two paths then race for the first valid fix: the controller's onLocationFound, and a
 * thread that polls getLastLocation once a second after the service reports itself on.
 * tryMarkDelivered, synchronized on the helper, lets only the first of them post the result and
 * stop updates. Static helpers cover permission checks and requests, and reverse geocoding.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public class LocationHelper {

    public static final Companion companion = new Companion();
    /**
     * Every permission request here uses this code, so the results come back under one value.
     */
    public static final int LOCATION_REQUEST_CODE = 202;
    /**
     * Request code for the system location settings screen opened from the settings dialog.
     */
    public static final int LOCATION_SETTINGS_REQUEST_CODE = 203;

    /**
     * Obtained from LocationController.getInstance(); its listener is replaced on every
     * startLocationTracking call.
     */
    public final LocationController controller;
    /**
     * Receives every delivery; when it is null, deliveries are silently dropped.
     */
    public LocationCallback listener;
    /**
     * requestLocation resets it to false; tryMarkDelivered sets it to true for the first delivery
     * only.
     */
    private boolean locationDelivered;
    /**
     * Created in requestLocation for the activity passed there; reading it earlier throws.
     */
    private Executor uiExecutor;
    /**
     * The running poller, or null; it is replaced on each service state change and interrupted
     * when onLocationFound wins.
     */
    private Thread pollingThread;

    public LocationHelper() {
        LocationController locationController = LocationController.getInstance();
        this.controller = locationController;
    }

    /**
     * Static accessors like this one let the anonymous listener and runnables reach the helper's
     * fields.
     */
    public static final LocationController getController(LocationHelper locationHelper) {
        return locationHelper.controller;
    }

    public static final boolean isLocationDelivered(LocationHelper locationHelper) {
        return locationHelper.locationDelivered;
    }

    /**
     * Sets the flag without taking the helper's lock and without reporting whether it was already
     * set.
     */
    public static final void markLocationDelivered(LocationHelper locationHelper) {
        locationHelper.locationDelivered = true;
    }

    /**
     * Atomic test-and-set: the first caller after a reset gets true and later callers get false.
     * Both delivery paths go through it, so the result is posted at most once per request.
     */
    private static boolean tryMarkDelivered(LocationHelper locationHelper) {
        synchronized (locationHelper) {
            if (locationHelper.locationDelivered) {
                return false;
            }
            locationHelper.locationDelivered = true;
            return true;
        }
    }

    public static final Executor getUiExecutor(LocationHelper locationHelper) {
        // Throws Kotlin's uninitialized-property exception when requestLocation has not run, so no
        // result can be posted before an executor exists.
        Executor executor = locationHelper.uiExecutor;
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiExecutor");
        }
        return executor;
    }

    public final void requestLocation(BaseActivity activity) {

        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // A new executor is bound to this call's activity, so results go to the most recent
        // requester.
        this.uiExecutor = (Executor) new UiThreadExecutor(activity);
        this.locationDelivered = false;

        LocationController locationController = this.controller;
        Context context = (Context) activity;
        // The controller is initialised with this activity before its service state is read.
        locationController.init(context);

        LocationController locationController2 = this.controller;
        Intrinsics.checkExpressionValueIsNotNull(locationController2, "controller");
        if (locationController2.isLocationServiceEnabled()) {
            if (!hasLocationPermission(context)) {
                ActivityCompat.requestPermissions((Activity) activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_REQUEST_CODE);
                return;
            }
            startLocationTracking();
            return;
        }
        showLocationSettingsDialog(activity);
    }

    public final void startLocationTracking() {
        // The listener is installed first and updates are started last.
        LocationController locationController = this.controller;
        Intrinsics.checkExpressionValueIsNotNull(locationController, "controller");
        locationController.setLocationServiceListener((LocationServiceListener) new LocationServiceListener() {
            @Override
            public final void onLocationServiceStateChanged(boolean isServiceOn) {
                // Any earlier poller is stopped. The polling thread starts only when the service
                // turns on.
                if (LocationHelper.this.pollingThread != null) {
                    LocationHelper.this.pollingThread.interrupt();
                }
                LocationHelper.this.pollingThread = null;
                if (isServiceOn) {
                    Thread thread = new Thread((Runnable) new Runnable() {
                        @Override
                        public final void run() {
                            Location location;

                            LocationController locationController = LocationHelper.getController(LocationHelper.this);
                            Intrinsics.checkExpressionValueIsNotNull(locationController, "controller");
                            // The first read happens before the loop, so a fix already held by the
                            // controller is handled without sleeping.
                            location = locationController.getLastLocation();

                            // poll once a second until the controller has a usable location
                            while (!Thread.currentThread().isInterrupted()) {

                                // There is no time limit: the thread ends when a valid fix is
                                // seen, whether or not it is delivered, or when it is interrupted.
                                if (location != null && !new LocationFix(location).isInvalid()) {
                                    StringBuilder sb2 = new StringBuilder("onLocationServiceStateChanged: lat: ");
                                    sb2.append(location.getLatitude());
                                    sb2.append(" longitude: ");
                                    sb2.append(location.getLongitude());
                                    ErrorLogger.logDebug();
                                    // Only the winner of tryMarkDelivered posts and stops updates;
                                    // if onLocationFound already delivered, this thread returns
                                    // without posting.
                                    if (!new LocationFix(location).isInvalid() && tryMarkDelivered(LocationHelper.this)) {
                                        // A final copy is needed because the runnable can only
                                        // capture effectively final values, and location is
                                        // reassigned inside the loop.
                                        final Location foundLocation = location;
                                        LocationHelper.getUiExecutor(LocationHelper.this).execute((Runnable) new Runnable() {
                                            @Override
                                            public final void run() {
                                                // The listener is read when the runnable runs on the
                                                // UI thread, not when it is posted.
                                                LocationCallback callback = LocationHelper.this.listener;
                                                if (callback != null) {
                                                    callback.onLocationReceived(foundLocation);
                                                }
                                            }
                                        });
                                        // Updates are stopped on the polling thread right after
                                        // the post is queued.
                                        LocationHelper.getController(LocationHelper.this).stopLocationUpdates();
                                    }
                                    return;
                                }

                                try {
                                    // An interrupted sleep is logged, and polling ends.
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    ErrorLogger.logError();
                                    return;
                                }
                                LocationController locationController2 = LocationHelper.getController(LocationHelper.this);
                                Intrinsics.checkExpressionValueIsNotNull(locationController2, "controller");
                                // Read again after each sleep. For example, a fix that becomes
                                // available 2.5 s in is seen at the read after the third sleep,
                                // about 3 s in.
                                location = locationController2.getLastLocation();
                            }
                        }
                    });
                    // Stored before start, so a later state change or onLocationFound can
                    // interrupt this thread.
                    LocationHelper.this.pollingThread = thread;
                    thread.start();
                }
            }

            @Override
            public final void onLocationFound(LocationFix location) {
                Intrinsics.checkParameterIsNotNull(location, "location");
                StringBuilder sb2 = new StringBuilder("onLocationFound: lat:");
                sb2.append(location.getLatitude());
                sb2.append(" lon:");
                sb2.append(location.getLongitude());

                ErrorLogger.logDebug();
                if (!location.isInvalid() && tryMarkDelivered(LocationHelper.this)) {
                    LocationHelper.getUiExecutor(LocationHelper.this).execute((Runnable) new Runnable() {
                        @Override
                        public final void run() {
                            LocationCallback callback = LocationHelper.this.listener;
                            if (callback != null) {
                                callback.onLocationReceived((Location) location);
                            }
                        }
                    });
                    LocationHelper.getController(LocationHelper.this).stopLocationUpdates();
                    if (LocationHelper.this.pollingThread != null) {
                        // Interrupting the poller breaks its sleep, which ends the thread.
                        LocationHelper.this.pollingThread.interrupt();
                    }
                }
            }

            @Override
            public final void onLocationChanged(LocationFix location) {
                Intrinsics.checkParameterIsNotNull(location, "location");
                LocationCallback callback = LocationHelper.this.listener;
                if (callback != null) {
                    callback.onLocationReceived((Location) location);
                }
            }

        });
        // Updates start only after the listener above is in place.
        this.controller.startLocationUpdates();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Only fine location is checked, so a grant of coarse location alone returns false.
     */
    public static boolean hasLocationPermission(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the same request code as requestLocation and the rationale dialog, so all permission
     * results arrive under one value.
     */
    public static void requestLocationPermission(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_REQUEST_CODE);
    }

    /**
     * The request goes through formStep rather than an activity, with the same permission and
     * code.
     */
    public static void requestLocationPermissionFromFragment(FormStep formStep) {
        Intrinsics.checkParameterIsNotNull(formStep, "fragment");
        formStep.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
    }

    /**
     * Returns the locality of the first geocoder match, or its admin area if there is no locality.
     * Geocoder takes latitude then longitude, so latitude and longitude must come in that order. No match or any
     * exception yields an empty string.
     */
    public static String getLocalityName(Context context, double latitude, double longitude) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        String localityName = "";

        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Asks for at most one match; a geocoder failure such as an IOException goes to the
            // catch block and leaves the empty string.
            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            // An empty list skips this block, so the empty string is returned.
            if (fromLocation.size() > 0) {
                Intrinsics.checkExpressionValueIsNotNull(fromLocation.get(0), "addresses[0]");
                String locality;
                String expression;
                if (fromLocation.get(0).getLocality() != null) {
                    Intrinsics.checkExpressionValueIsNotNull(fromLocation.get(0), "addresses[0]");
                    locality = fromLocation.get(0).getLocality();
                    expression = "addresses[0].locality";
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(fromLocation.get(0), "addresses[0]");
                    locality = fromLocation.get(0).getAdminArea();
                    expression = "addresses[0].adminArea";
                }

                Intrinsics.areEqual((Object) locality, expression);
                // If both locality and admin area are null, the result is null rather than the
                // empty string.
                localityName = locality;
            }
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logError();
        }

        return localityName;
    }

    private boolean isLocationServiceEnabled() {
        LocationController locationController = this.controller;
        Intrinsics.checkExpressionValueIsNotNull(locationController, "controller");
        boolean enabled = locationController.isLocationServiceEnabled();

        return enabled;
    }

    /**
     * Permission is checked before the service state. The result is true only when both are
     * present; otherwise the matching dialog is shown and false is returned, so a missing
     * permission hides the service check until it is granted.
     */
    public final boolean ensureLocationReady(BaseActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (!hasLocationPermission((Context) activity)) {
            showPermissionRationaleDialog(activity);
            return false;
        } else if (!isLocationServiceEnabled()) {
            showLocationSettingsDialog(activity);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Explains why location is needed: its first button requests the permission with
     * LOCATION_REQUEST_CODE, and its second button uses a listener that does nothing.
     */
    public static void showPermissionRationaleDialog(BaseActivity activity) {

        String string = activity.getString(R.string.location_title);
        String string2 = activity.getString(R.string.location_permission_message);
        String string3 = activity.getString(R.string.btn_ok);
        DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions((Activity) activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LocationHelper.LOCATION_REQUEST_CODE);
            }
        };
        String string4 = activity.getString(R.string.btn_no);
        DialogInterface.OnClickListener onClickListener2 = (DialogInterface.OnClickListener) NoOpDialogListener.INSTANCE;

        boolean needInvert = false;

        activity.createAlertDialog(string, string2, string3, onClickListener, string4, onClickListener2,
                needInvert).show();
    }

    /**
     * Tells the user location is off: its first button opens the system location settings for a
     * result under LOCATION_SETTINGS_REQUEST_CODE, and its second button's listener does nothing.
     */
    private static void showLocationSettingsDialog(BaseActivity activity) {

        String string = activity.getString(R.string.location_title);
        String string2 = activity.getString(R.string.location_off_message);
        String string3 = activity.getString(R.string.location_settings_button);
        DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The action string names the platform's location source settings screen.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.startActivityForResult(intent, LOCATION_SETTINGS_REQUEST_CODE);
            }
        };
        String string4 = activity.getString(R.string.btn_settings);
        DialogInterface.OnClickListener onClickListener2 = (DialogInterface.OnClickListener) DismissDialogListener.INSTANCE;

        boolean needInvert = false;

        activity.createAlertDialog(string, string2, string3, onClickListener, string4, onClickListener2,
                needInvert).show();
    }
}
