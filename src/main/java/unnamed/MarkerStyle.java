/*
 * Mutable set of drawing options for one map marker.
 */
package unnamed;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class MarkerStyle {
    public boolean visible;

    public BitmapDescriptor icon;

    public float anchorU;

    public float anchorV;

    public float alpha;

    public float zIndex;

    public float infoWindowAnchorU;

    public float rotation;

    public MarkerStyle() {
        // The default anchor (0.5, 1.0) places the icon's bottom-center on the marker position;
        // centerAnchor moves it to the middle (0.5, 0.5).
        this.anchorU = 0.5F;
        this.anchorV = 1.0F;
        this.alpha = 1.0F;
        this.infoWindowAnchorU = 0.5F;
        rotation = 0.0F;
    }

    public final MarkerStyle centerAnchor() {
        this.anchorU = 0.5F;
        this.anchorV = 0.5F;
        return this;
    }

}
