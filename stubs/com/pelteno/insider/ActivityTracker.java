/*
 * Stand-in for the marketing SDK's activity tracker (com.pelteno.insider; see Insider): events that
 * come while no activity of the app is shown are deferred until one is.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final List<String> deferredEvents = new ArrayList<>();
    private static int resumedActivities;

    /** True while no activity of the app is in the foreground. */
    public static boolean shouldDeferEvent(Context context) {
        return resumedActivities == 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities++;
        for (String event : new ArrayList<>(deferredEvents)) {
            Insider.Instance.tagEvent(activity, event);
        }
        deferredEvents.clear();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities--;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
