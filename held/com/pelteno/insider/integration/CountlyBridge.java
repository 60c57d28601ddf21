/*
 * Reaches an optional messaging library only through reflection, so this code runs whether or not
 * that library is on the classpath. isAvailable probes for the class by name. storeConfig looks up
 * its static storeConfiguration method and invokes it, returning false and logging when anything
 * fails.
 */
package com.pelteno.insider.integration;

import android.content.Context;

import com.pelteno.insider.Insider;

import java.lang.reflect.Method;

public class CountlyBridge {
    public static boolean isAvailable() {
        try {
            // A ClassNotFoundException lands in the catch and yields false, with nothing logged.
            Class.forName("ly.count.android.sdk.messaging.AnalyticsMessaging");
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean storeConfig(Context context, String insiderKey,
                                      String countlyAppKey, String token,
                                      IdResultHandler.IdType idType) {
        try {
            Class<?> clz = Class.forName("ly.count.android.sdk.messaging.AnalyticsMessaging");
            Method method = clz.getMethod("storeConfiguration",
                    Context.class, String.class, String.class, String.class,
                    IdResultHandler.IdType.class);
            // Passing null as the receiver works only because storeConfiguration is looked up as a
            // static method.
            method.invoke(null, context, insiderKey, countlyAppKey, token, idType);
            return true;
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return false;
    }
}
