/*
 * String helpers that fold Turkish letters to plain Latin ones for case-insensitive comparison,
 * plus a delimiter join.
 */
package unnamed;

import java.util.Collection;
import java.util.Locale;

public final class TurkishStringUtils {
    public static String replaceTurkishChars(String content) {
        if (content == null) {
            return content;
        }
        // For example, "Şişli" becomes "Sisli" after these replacements.
        content = content.replace("ı", "i");
        content = content.replace("ğ", "g");
        content = content.replace("ü", "u");
        content = content.replace("ş", "s");
        content = content.replace("ö", "o");
        content = content.replace("ç", "c");
        content = content.replace("İ", "I");
        content = content.replace("Ğ", "G");
        content = content.replace("Ü", "U");
        content = content.replace("Ş", "S");
        content = content.replace("Ö", "O");
        content = content.replace("Ç", "C");
        return content;
    }

    public static String normalizeUpper(String s) {
        // Folding the letters first keeps casing from depending on locale. For example, "İstanbul"
        // becomes "Istanbul", then "istanbul", then "ISTANBUL".
        return (s == null) ? s : replaceTurkishChars(s).toLowerCase().toUpperCase(Locale.ENGLISH);
    }

    public static String join(Collection<?> s, String delimiter) {
        if (s == null) {
            // A null collection gives an empty string, and so does an empty one. The list [a, b]
            // with "," gives "a,b".
            return "";
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object o : s) {
            if (!first) {
                builder.append(delimiter);
            } else {
                first = false;
            }
            builder.append(o.toString());
        }

        return builder.toString();
    }

    public static boolean containsIgnoreTurkish(String a, String b) {
        // For example, "Şişli" contains "sis" because both normalize, to "SISLI" and "SIS".
        return normalizeUpper(a).contains(normalizeUpper(b));
    }
}
