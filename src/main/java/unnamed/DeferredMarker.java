/*
 * Wraps a map marker so that a marker created invisible is not added to the GoogleMap until it is
 * first made visible. While it is pending, the map, a private copy of the options and the callback
 * are kept, and position reads and writes go to that copy. When setVisible(true) arrives, the
 * marker is added and the callback fires. The pending fields are then cleared, and every later
 * call works on the live Marker.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marker whose creation on the map is postponed until it first becomes visible.
 */
public final class DeferredMarker {

    /**
     * Notified once the underlying map marker has been created.
     */
    public static interface MarkerCallback {
        void onMarkerCreated(DeferredMarker marker);
    }

    /**
     * Null until the marker is added to the map. Each accessor branches on it to choose between
     * the live marker and the pending options.
     */
    public Marker marker;

    public MarkerOptions options;
    public GoogleMap map;
    public MarkerCallback callback;
    /**
     * Shared by all instances. It becomes false the first time copying alpha throws
     * NoSuchMethodError, and every later copy then skips alpha.
     */
    private static boolean alphaSupported = true;

    public DeferredMarker(GoogleMap map, MarkerOptions options, MarkerCallback callback) {
        // A visible marker is added at once, and map, options and callback stay null because
        // nothing is pending.
        if (options.isVisible()) {
            createMarker(map, options, callback);
        } else {
            this.map = map;
            // The copy is a new MarkerOptions, so later changes the caller makes to its own
            // options object do not reach the pending marker.
            this.options = copyOptions(options);
            this.callback = callback;
        }
    }

    public final LatLng getPosition() {
        if (marker != null) {
            return marker.getPosition();
        }
        return options.getPosition();
    }

    public final void setPosition(LatLng position) {
        if (marker != null) {
            marker.setPosition(position);
        } else {
            options.position(position);
        }
    }

    public final void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        } else if (visible) {
            options.visible(true);
            flushPending();
        }
    }

    private void flushPending() {
        if (marker == null) {
            createMarker(map, options, callback);
            // These are released once the marker exists, because every later call goes through
            // marker instead.
            map = null;
            options = null;
            callback = null;
        }
    }

    private void createMarker(GoogleMap map, MarkerOptions options, MarkerCallback callback) {
        marker = map.addMarker(options);

        // The callback runs after marker is assigned, so inside onMarkerCreated the wrapper
        // already reports and changes the live marker.
        if (callback != null)
            callback.onMarkerCreated(this);
    }

    /** Copies the options; alpha is skipped once the runtime is found to lack it. */
    private static MarkerOptions copyOptions(MarkerOptions options) {
        MarkerOptions markerOptions = new MarkerOptions();

        if (alphaSupported) {
            try {
                markerOptions.alpha(options.getAlpha());
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        markerOptions.anchor(options.getAnchorU(), options.getAnchorV());
        markerOptions.draggable(options.isDraggable());
        markerOptions.flat(options.isFlat());
        markerOptions.icon(options.getIcon());
        markerOptions.infoWindowAnchor(options.getInfoWindowAnchorU(), options.getInfoWindowAnchorV());
        markerOptions.position(options.getPosition());
        markerOptions.rotation(options.getRotation());
        markerOptions.snippet(options.getSnippet());
        markerOptions.title(options.getTitle());
        markerOptions.visible(options.isVisible());

        return markerOptions;
    }
}
