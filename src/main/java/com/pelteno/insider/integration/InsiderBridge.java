/*
 * Calls static methods on the class com.pelteno.insider.g by reflection, so callers need no
 * compile-time reference to it. Each method looks the class up by name on every call. On failure,
 * each logs and falls back to a default: nothing for sync, false for the presence and
 * initialization checks, and null for the id.
 */
package com.pelteno.insider.integration;

import android.content.Context;

import com.pelteno.insider.Insider;

import java.lang.reflect.Method;

public class InsiderBridge {
    public static void syncInsider(Context context) {
        try {
            Class<?> clz = Class.forName("com.pelteno.insider.g");
            Method method = clz.getMethod("sync", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    public static boolean isInsiderPresent() {
        try {
            Class.forName("com.pelteno.insider.g");
            return true;
        } catch (Exception e) {
            // A missing class is logged here before false is returned.
            Insider.Instance.putLog(e);
        }
        return false;
    }

    public static boolean isInsiderInitialized() {
        boolean initialized = false;
        try {
            Class<?> clz = Class.forName("com.pelteno.insider.g");
            Method method = clz.getMethod("isInitialized");
            Object result = method.invoke(null);
            if (result instanceof Boolean) {
                // A null or non-Boolean result leaves the answer false.
                initialized = (boolean) result;
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return initialized;
    }

    public static String fetchOpenUdid() {
        String openUdid = null;
        try {
            Class<?> clz = Class.forName("com.pelteno.insider.g");
            Method method = clz.getMethod("getOpenUDID");
            Object result = method.invoke(null);
            // A null or non-String result leaves openUdid null, so callers must handle null.
            if (result instanceof String) {
                openUdid = (String) result;
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return openUdid;
    }
}
