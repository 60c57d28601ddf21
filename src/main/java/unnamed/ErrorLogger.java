package unnamed;

import android.util.Log;

/**
 * The app's log. The calls carry no message, so each line names the level and the place it was
 * called from; logScreen records the screen the user opened.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void logError() {
        Log.e(TAG, caller());
    }

    public static void logWarning() {
        Log.w(TAG, caller());
    }

    public static void logInfo() {
        Log.i(TAG, caller());
    }

    public static void logDebug() {
        Log.d(TAG, caller());
    }

    public static void logScreen(String screen) {
        Log.i(TAG, "screen " + screen);
    }

    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace.length > 2 ? trace[2].toString() : "";
    }
}
