package unnamed;

/**
 * The app's log destinations. A LogTree takes each message at its level (FileLogger appends them
 * to the cache-dir log file); a LogDelegate is where a tree passes the raw message and arguments
 * on to as well.
 */
public final class Log {
    private Log() {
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
