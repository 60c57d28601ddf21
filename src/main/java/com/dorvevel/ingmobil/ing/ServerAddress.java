package com.dorvevel.ingmobil.ing;

import android.content.Context;

/**
 * The app's server address: the backend that ApiService (Volley), NetworkManager (Retrofit) and
 * the card-management config (RemoteConfig) call. It is the system property "ing.server" when
 * set, else the backend stand-in on this machine.
 */
public final class ServerAddress {

    public static final String PROPERTY = "ing.server";
    public static final String DEFAULT = "http://127.0.0.1:8080";

    private ServerAddress() {
    }

    public static String get(Context context) {
        String address = System.getProperty(PROPERTY);
        return address == null || address.isEmpty() ? DEFAULT : address;
    }
}
