/*
 * Converts a latitude in degrees to a Mercator y value expressed in degrees and shifted by 180.
 */
package unnamed;

public final class MercatorProjection {


    private static double mercatorLatitude(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.toRadians(latitude + 90) / 2)));
    }

    public static double latitudeToY(double latitude) {
        // clamp to the latitude range covered by the Mercator map
        if (latitude < -85.0511287798) {
            latitude = -85.0511287798;
        } else if (latitude > 85.0511287798) {
            latitude = 85.0511287798;
        }
        // Latitude 0 gives tan(45°) = 1 and log 1 = 0, so y = 180. The clamped limits map to
        // roughly 0 and 360.
        return 180d + mercatorLatitude(latitude);
    }
}
