/*
 * Connects a GoogleApiClient for location services. Once it is connected and fine-location
 * permission is granted, the last known location goes to a listener and to BillPaymentNavigator.
 * Call initClient first to build the client and store the listener, then connect. disconnect acts
 * only while the client is connected. Connection failures and suspensions are reported through
 * ErrorLogger.logInfo.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class LocationConnectionManager
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public LocationConnectionManager(Context ctx) {
        context = ctx;
    }

    public interface LocationListener2 {
        void onLocationReceived(Location location);
    }

    public static final String TAG = "cne";
    private Context context;
    private GoogleApiClient apiClient;
    private LocationListener2 listener;

    /**
     * If building the client throws, the exception is printed and apiClient keeps its earlier
     * value (null on a first call), so connect then does nothing. The listener is stored either
     * way.
     */
    public final void initClient(LocationConnectionManager.LocationListener2 listener) {
        try {
            apiClient = new GoogleApiClient.Builder(this.context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.listener = listener;
    }

    public final void connect() {
        try {
            if (apiClient != null)
                apiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void disconnect() {
        if (this.apiClient != null && this.apiClient.isConnected())
            this.apiClient.disconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        new StringBuilder("Google api connection failed: ")
                .append(result.toString());

        ErrorLogger.logInfo();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Without fine-location permission the callback returns quietly, so neither the listener
        // nor the navigator hears about this connection.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED)
            return;

        Location location = LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
        // getLastLocation returns null when no location is cached, and in that case nobody is
        // notified.
        if (location != null) {
            // listener must have been set by initClient before connecting, or this call throws
            // NullPointerException.
            this.listener.onLocationReceived(location);
            BillPaymentNavigator.checkLocation(this.context, location);
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {
        StringBuilder sb = new StringBuilder();
        sb.append("Google api connection suspended: ").append(String.valueOf(cause));
        ErrorLogger.logInfo();
    }
}
