package unnamed;

import android.location.Location;

/**
 * A location reported by the device's providers.
 */
public class LocationFix extends Location {
    public LocationFix(Location location) {
        super(location);
    }

    /**
     * A provider that does not know the place yet reports 0,0.
     */
    public boolean isInvalid() {
        return getLatitude() == 0.0 && getLongitude() == 0.0;
    }
}
