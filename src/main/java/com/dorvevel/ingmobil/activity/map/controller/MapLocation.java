/*
 * Extends Location with a fixed fallback coordinate. getDefaultLocation lazily builds one shared
 * instance at the default latitude and longitude, fromLocation copies an existing Location, and
 * isDefaultLocation checks a location against those constants.
 */
package com.dorvevel.ingmobil.activity.map.controller;

import android.location.Location;

public class MapLocation extends Location {

    private MapLocation(String provider) {
        super(provider);
    }

    private MapLocation(Location location) {
        super(location);
    }

    private static MapLocation defaultInstance = null;
    private static final double DEFAULT_LATITUDE = 41.108416, DEFAULT_LONGITUDE = 29.016686;

    public final boolean isDefaultLocation() {
        // The check is exact double equality, so only coordinates set to exactly these constants
        // count, not a nearby fix.
        return this.getLatitude() == DEFAULT_LATITUDE && this.getLongitude() == DEFAULT_LONGITUDE;
    }

    public static MapLocation fromLocation(Location location) {
        return new MapLocation(location);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; every caller shares
     * it, so a setter called on it changes it for all of them.
     */
    public static synchronized MapLocation getDefaultLocation() {

        if (defaultInstance == null) {

            defaultInstance = new MapLocation("");
            defaultInstance.setLongitude(DEFAULT_LONGITUDE);
            defaultInstance.setLatitude(DEFAULT_LATITUDE);
        }

        return defaultInstance;
    }

}
