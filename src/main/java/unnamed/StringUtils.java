package unnamed;

/**
 * String helpers (missing class, written from its callers).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Replaces every occurrence of oldValue, as plain text, with newValue.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /**
     * Whether text holds part as plain text.
     */
    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    /**
     * The pieces of text between the separators (plain text, not a pattern), in order.
     */
    public static java.util.List<String> split(String text, String separator) {
        return java.util.Arrays.asList(text.split(java.util.regex.Pattern.quote(separator)));
    }
}
