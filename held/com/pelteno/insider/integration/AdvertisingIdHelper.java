/*
 * Reads the device advertising ID by reflection on the Play Services identifier client, so this
 * class needs no compile-time link to that library. The ID is handed to an IdResultHandler from a
 * new background thread. Failures inside the reflective lookup are logged and yield null, so the
 * catch in fetchAdvertisingId only sees what escapes, such as a throw from the handler or an
 * Error. In that catch, the text of the cause's class name decides whether to only record a track
 * call or also to request an OPEN_UDID from the handler.
 */
package com.pelteno.insider.integration;

import android.content.Context;

import com.pelteno.insider.Insider;

import java.lang.reflect.Method;

public class AdvertisingIdHelper {
    /**
     * Returns at once. The handler is called later on the new thread, with null as the ID whenever
     * the reflective lookup failed.
     */
    public static void fetchAdvertisingId(final Context context, final AdvertisingConfig advertisingConfig, final IdResultHandler handler) {
        new Thread(new Runnable() {
            @Override public final void run() {
                try {
                    handler.onIdResult(IdResultHandler.IdType.ADVERTISING_ID, getAdvertisingIdByReflection(context));
                } catch (Throwable th) {
                    try {
                        // Compares class names as text, so no Play Services exception type must be
                        // loadable here. Both outcomes of the track call end the run without
                        // calling the handler.
                        if (th.getCause() != null && th.getCause().getClass().toString().contains("GooglePlayServicesAvailabilityException")) {
                            if (!AdvertisingIdTracker.getInstance().track()) {
                                return;
                            }
                            return;
                        }
                        // For a not-available cause, the handler is asked for an OPEN_UDID-type
                        // ID, given the same context and config.
                        if (th.getCause() != null && th.getCause().getClass().toString().contains("GooglePlayServicesNotAvailableException")) {
                            AdvertisingIdTracker.getInstance().track();
                            handler.requestId(IdResultHandler.IdType.OPEN_UDID, context, advertisingConfig);
                        }
                    } catch (Exception e) {
                        Insider.Instance.putLog(e);
                    }
                }
            }
        }).start();
    }

    /**
     * Returns true only if the identifier client class loads. A load failure is logged, not
     * thrown.
     */
    public static boolean isPlayServicesAvailable() {
        try {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return true;
        } catch (Exception e) {
            Insider.Instance.putLog(e);
            return false;
        }
    }

    private static String getAdvertisingIdByReflection(Context context) {
        try {
            Class<?> advertisingIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfoMethod = advertisingIdClientClass.getMethod("getAdvertisingIdInfo", new Class[]{Context.class});
            // getAdvertisingIdInfo is static, so invoke gets null as its receiver. An exception
            // thrown by the target arrives wrapped as an Exception and is logged here.
            Object advertisingIdInfo = getAdvertisingIdInfoMethod.invoke(null, new Object[]{context});
            if (advertisingIdInfo != null) {
                Method getIdMethod = advertisingIdInfo.getClass().getMethod("getId", new Class[0]);
                return (String) getIdMethod.invoke(advertisingIdInfo, new Object[0]);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return null;
    }
}
