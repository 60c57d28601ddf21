package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the crash-reporting SDK's handled-error report: a message with key/value details,
 * handed to CrashReporter's reporter, which logs it.
 */
public final class ErrorReport {
    private final String message;
    private final Map<String, String> details = new LinkedHashMap<>();

    public ErrorReport(String message) {
        this.message = message;
    }

    public ErrorReport addDetail(String key, String value) {
        details.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return message + " " + details;
    }
}
