/*
 * Stand-in for the marketing SDK's settings holder (com.pelteno.insider; see Insider): the partner
 * name, location settings and the activity that deep links open, as the app configures them.
 */
package com.pelteno.insider;

import android.app.Activity;

public final class InsiderActivity2 {
    public static String partnerName = "";
    public static boolean locationEnabled;
    /** Seconds between location updates; 0 keeps the platform's default. */
    public static int locationUpdateInterval;
    public static Class<? extends Activity> deepLinkActivity = InsiderActivity.class;

    private InsiderActivity2() {
    }
}
