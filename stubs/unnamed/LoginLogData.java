/*
 * Stand-in for the social sign-in SDK's login logger: its events go to the app-events logger.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class LoginLogData {
    public final String facebookVersion = null;
    public final AnalyticsTracker eventsLogger;

    public LoginLogData(Context context) {
        eventsLogger = AnalyticsTracker.getInstance(context);
    }

    public static Bundle newLoggingBundle(String authId) {
        Bundle bundle = new Bundle();
        bundle.putString("0_auth_logger_id", authId);
        return bundle;
    }
}
