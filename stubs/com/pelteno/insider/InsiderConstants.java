/*
 * Stand-in for the marketing SDK's constants (com.pelteno.insider; see Insider): the in-app
 * trigger names and the name of the activity that shows in-app messages.
 */
package com.pelteno.insider;

public final class InsiderConstants {
    public static final String EVENT_INAPP_TRIGGER = "event_inapp_trigger";
    public static final String CURRENT_INAPP_TRIGGER = "current_inapp_trigger";
    public static final String CLEARED_INAPP_TRIGGER = "cleared_inapp_trigger";
    public static final String IN_APP_DISPLAYER = "InsiderActivity";

    private InsiderConstants() {
    }
}
