/*
 * Single-method callback through which the location helper hands over a location.
 */
package unnamed;

import android.location.Location;

public interface LocationCallback {

    void onLocationReceived(Location location);
}
