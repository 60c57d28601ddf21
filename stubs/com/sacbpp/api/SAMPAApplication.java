/*
 * Stand-in for the contactless-payment SDK's application base class (com.sacbpp.api), which no
 * registry serves. It is a plain Application that keeps what the app hands it: the running
 * instance and context, the lifecycle callbacks the app registers on it (p) and whether the card
 * list has to be rebuilt (b). Its card-engine accessors build the engine's coordinator
 * (PaymentController) once, on the context handed over by a(Context), and reach its two card
 * managers through it: t() and y() the coordinator, w() the first scheme's card manager, x() the
 * second's (null until the app has built them); getCardManager() and getPaymentController() name
 * the first scheme's card manager and the coordinator. enableMcbpTapMode/enableVcbpTapMode switch
 * a scheme's tap mode on in the coordinator.
 */
package com.sacbpp.api;

import android.app.Application;
import android.content.Context;

import unnamed.CardManager;
import unnamed.PaymentController;
import unnamed.VcbpCardSet;

public class SAMPAApplication extends Application {
    private static SAMPAApplication instance;
    private static Context context;
    private static boolean cardsReset;
    private static PaymentController coordinator;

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

    /** The engine's coordinator, built on first use. */
    public static synchronized PaymentController t() {
        if (coordinator == null) {
            coordinator = new PaymentController(context != null ? context : instance);
        }
        return coordinator;
    }

    public static PaymentController y() {
        return t();
    }

    public static CardManager w() {
        return t().mcbpHolder.sessionManager;
    }

    public static VcbpCardSet x() {
        return t().vcbpHolder.vcbpRegistry;
    }

    public static CardManager getCardManager() {
        return w();
    }

    public static PaymentController getPaymentController() {
        return t();
    }

    public void enableMcbpTapMode() {
        t().mcbpActive = true;
    }

    public void enableVcbpTapMode() {
        t().vcbpActive = true;
    }
}
