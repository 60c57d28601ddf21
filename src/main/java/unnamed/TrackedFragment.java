package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.ing.INGApplication;

import java.util.HashMap;

/**
 * Sub class of BaseFragment with tracking methods &amp; other shared operations.
 */
public class TrackedFragment extends BaseFragment {
    /**
     * This stays null until something fills it. clearViewCache allows for that.
     */
    private HashMap viewCache;

    /**
     * Track screen like activity.
     *
     * @param state       the name of the analytics tracking state
     * @param contextData the context data to be sent into analytics
     */
    public static void trackScreen(String state, HashMap<String, Object> contextData) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(contextData, "contextData");
        // Screen tracking is sent only to the Adobe target.
        AdobeTracker.trackEvent(state, contextData, AdobeTracker.TrackingType.Adobe);
    }

    /**
     * Returns user session from the application session.
     *
     * @return the app session
     */
    public static UserSession getAppSession() {
        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
        UserSession appSession = application.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "INGApplication.getInstance().appSession");
        return appSession;
    }

    /**
     * Clear view cache.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps views from the old hierarchy from being
        // returned once the fragment builds a new view.
        clearViewCache();
    }
}
