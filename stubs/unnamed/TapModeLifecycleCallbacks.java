/*
 * Stand-in for the contactless-payment SDK's activity callbacks that the application registers
 * (SAMPAApplication.p) to follow the app's screens for the tap modes. No tap is ever served on
 * this machine (no card emulation), so there is no payment to hold or resume.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class TapModeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
