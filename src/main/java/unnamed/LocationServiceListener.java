package unnamed;

/**
 * Hears the location service being switched on or off and the locations it reports.
 */
public interface LocationServiceListener {
    void onLocationFound(LocationFix location);

    void onLocationChanged(LocationFix location);

    void onLocationServiceStateChanged(boolean isServiceOn);
}
