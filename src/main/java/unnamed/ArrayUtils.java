package unnamed;

/**
 * Written from its caller (InvestmentDialogs.handleErrorCode, which names it in this package): whether an array holds
 * a value, compared with equals (null matches null).
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(Object[] array, Object value) {
        if (array == null) {
            return false;
        }
        for (Object item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
