/*
 * Stand-in for a Google Maps marker image (com.google.android.gms.maps.model, not served here).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
