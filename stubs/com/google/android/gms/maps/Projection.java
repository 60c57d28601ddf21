/*
 * Stand-in for the Google Maps projection (com.google.android.gms.maps, not served here): the part
 * of the map on screen.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    private final VisibleRegion visibleRegion;

    public Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
