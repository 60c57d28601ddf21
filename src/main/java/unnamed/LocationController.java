package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The one location source of the app: it follows the device's GPS and network providers and
 * tells its listener about the service state and each location they report.
 */
public final class LocationController implements LocationListener {
    private static final LocationController instance = new LocationController();

    private LocationManager manager;
    private LocationServiceListener listener;
    private Location lastLocation;
    private boolean updating;

    private LocationController() {
    }

    public static LocationController getInstance() {
        return instance;
    }

    public void init(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isLocationServiceEnabled() {
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void setLocationServiceListener(LocationServiceListener listener) {
        this.listener = listener;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        boolean serviceOn = isLocationServiceEnabled();
        if (serviceOn) {
            try {
                for (String provider : manager.getProviders(true)) {
                    manager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
                    Location known = manager.getLastKnownLocation(provider);
                    if (known != null) {
                        lastLocation = known;
                    }
                }
                updating = true;
            } catch (SecurityException e) {
                serviceOn = false;
            }
        }
        if (listener != null) {
            listener.onLocationServiceStateChanged(serviceOn);
        }
    }

    public void stopLocationUpdates() {
        if (updating) {
            manager.removeUpdates(this);
            updating = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        boolean first = lastLocation == null;
        lastLocation = location;
        if (listener != null) {
            if (first) {
                listener.onLocationFound(new LocationFix(location));
            } else {
                listener.onLocationChanged(new LocationFix(location));
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (listener != null) {
            listener.onLocationServiceStateChanged(true);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (listener != null) {
            listener.onLocationServiceStateChanged(isLocationServiceEnabled());
        }
    }
}
