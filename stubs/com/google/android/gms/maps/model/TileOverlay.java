/*
 * Stand-in for a Google Maps tile overlay (com.google.android.gms.maps.model, not served here).
 */
package com.google.android.gms.maps.model;

public final class TileOverlay {
}
