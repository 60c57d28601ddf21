package unnamed;

/**
 * The app's log destinations. A LogTree takes each message at its level (FileLogger appends them
 * to the cache-dir log file); a LogDelegate is where a tree passes the raw message and arguments
 * on to as well.
 */
public final class Log {
    private Log() {
    }

    /** The live chat's log lines (ChatEventHandler, HandshakeRunnable), to the platform log. */
    public static void info(String message) {
        android.util.Log.i("Chat", message);
    }

    public static void debug(String message) {
        android.util.Log.d("Chat", message);
    }

    public static void warn(String message) {
        android.util.Log.w("Chat", message);
    }

    public interface LogTree {
        void debug(String message, Object... args);

        void warning(String message, Object... args);

        void error(String message, Object... args);
    }

    public interface LogDelegate {
        void debug(String message, Object... args);

        void warning(String message, Object... args);

        void error(String message, Object... args);
    }
}
