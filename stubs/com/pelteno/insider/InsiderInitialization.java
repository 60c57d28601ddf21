/*
 * Stand-in for the marketing SDK's initialization settings (com.pelteno.insider; see Insider): the
 * partner app key that the app starts the SDK with.
 */
package com.pelteno.insider;

public final class InsiderInitialization {
    public static String appKey = "";

    private InsiderInitialization() {
    }
}
