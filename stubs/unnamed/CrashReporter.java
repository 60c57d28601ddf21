package unnamed;

import android.util.Log;

/**
 * Stand-in for the crash-reporting SDK's entry point (its singleton and the reporter that sends a
 * handled-error report). The SDK can't be had here, so each report goes to the log.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    public final Reporter reporter = new Reporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public static final class Reporter {
        public void report(ErrorReport report) {
            Log.w("CrashReporter", report.toString());
        }
    }
}
