package unnamed;

// Ordinal lookup table for switches over DateSelectionType
public final class DateTypeSwitchMap {
    /**
     * Only OneDate gets case 1; TwoDate stays 0, the default.
     */
    public static final int[] $SwitchMap$unnamed$DateSelectionType = new int[DateSelectionType.values().length];

    static {
        $SwitchMap$unnamed$DateSelectionType[DateSelectionType.OneDate.ordinal()] = 1;
    }
}
