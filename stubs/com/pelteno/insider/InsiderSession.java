/*
 * Stand-in for the marketing SDK's session (com.pelteno.insider; see Insider for where the SDK's
 * parts live): the context and what the SDK's parts store on it (installed apps, last location).
 */
package com.pelteno.insider;

import android.content.Context;

public class InsiderSession {
    private final Context context;
    private String installedApps = "";
    private int locationStatus;
    private String latitude;
    private String longitude;
    private String administrativeArea;
    private String countryCode;

    public InsiderSession(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getInstalledApps() {
        return installedApps;
    }

    public void setInstalledApps(String installedApps) {
        this.installedApps = installedApps;
    }

    /** 0 until a location is known, then 1. */
    public int getLocationStatus() {
        return locationStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLocation(String latitude, String longitude, String administrativeArea, String countryCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.administrativeArea = administrativeArea;
        this.countryCode = countryCode;
        this.locationStatus = 1;
    }
}
