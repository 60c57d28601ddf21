package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A place on the map: the item it stands for (the map's Channel) and its marker.
 */
public final class MapMarker {
    private final Object item;
    private final Marker marker;

    public MapMarker(Object item, Marker marker) {
        this.item = item;
        this.marker = marker;
    }

    public Object getItem() {
        return item;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }
}
