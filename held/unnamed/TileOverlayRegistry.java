/*
 * Pairs a MapController owner with a HashMap keyed by TileOverlay. The map starts empty and is
 * package-private, so other classes in the package fill and read it directly.
 */
package unnamed;

import com.google.android.gms.maps.model.TileOverlay;

import java.util.HashMap;
import java.util.Map;

final class TileOverlayRegistry {

    private final MapController owner;
    final Map<TileOverlay, Object> overlays;

    public TileOverlayRegistry(MapController owner) {
        this.owner = owner;
        this.overlays = new HashMap<TileOverlay, Object>();
    }
}
