/*
 * Stand-in for the social sign-in SDK's login manager, which can't be had here. No one signs in
 * through it, so logging out (reset) has nothing to clear; the app's other login members are
 * added here as the code that calls them comes into the build.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public final class LoginManager {
    public final String loginBehavior = "NATIVE_WITH_FALLBACK";
    public final String defaultAudience = "FRIENDS";
    public final String authType = "rerequest";

    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void reset() {
    }

    public static boolean isPublishPermission(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }

    /** The SDK's login screen is not in this build: the request counts as started and no result comes. */
    public static boolean tryStartActivity(ActivityReference activity, LoginClient.LoginRequest request) {
        return true;
    }

    public static void logCompleteLogin(Context context, LoginClient.Result.Code code, Map<String, String> extras, Exception exception, boolean tried, LoginClient.LoginRequest request) {
    }

    public static final class ActivityWrapper implements ActivityReference {
        private final Activity activity;

        public ActivityWrapper(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Context getActivityContext() {
            return activity;
        }
    }

    public static final class LoggerHolder {
        public static LoginLogData getLogger(Context context) {
            return new LoginLogData(context);
        }
    }
}
