/*
 * Stand-in for the contactless-payment SDK's application base class (com.sacbpp.api), which no
 * registry serves. It is a plain Application that keeps what the app hands it: the running
 * instance and context, the lifecycle callbacks the app registers on it (p) and whether the card
 * list has to be rebuilt (b). The accessors of the SDK's card engine (t(), w(), x(), y(),
 * getCardManager()) return the app's own engine classes and are added once those are in the build.
 */
package com.sacbpp.api;

import android.app.Application;
import android.content.Context;

public class SAMPAApplication extends Application {
    private static SAMPAApplication instance;
    private static Context context;
    private static boolean cardsReset;

    /** The activity callbacks that the app registers through this application. */
    public Application.ActivityLifecycleCallbacks p;

    public static void a(SAMPAApplication application) {
        instance = application;
    }

    public static void a(Context appContext) {
        context = appContext;
    }

    /** Marks whether the card list was reset (true) or a card was activated (false). */
    public static void b(boolean reset) {
        cardsReset = reset;
    }

    /** The running instance, as handed over by a(SAMPAApplication). */
    public static SAMPAApplication u() {
        return instance;
    }
}
