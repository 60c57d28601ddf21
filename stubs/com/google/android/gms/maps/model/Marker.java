/*
 * Stand-in for a marker on a Google Map (com.google.android.gms.maps.model, not served here): its
 * position and visibility.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private boolean visible;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
