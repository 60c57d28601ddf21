package unnamed;

/**
 * String helpers (missing class, written from its callers).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().contentEquals(b);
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

    /** Whether text holds other, ignoring case when ignoreCase is set. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return ignoreCase ? text.toString().toLowerCase(java.util.Locale.ROOT).contains(other.toString().toLowerCase(java.util.Locale.ROOT))
                : text.toString().contains(other);
    }

    /** The text without its leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return text.toString().trim();
    }
}
