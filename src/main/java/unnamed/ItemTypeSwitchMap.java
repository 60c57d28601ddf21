package unnamed;

// Ordinal lookup tables for switches over ItemType2
public final class ItemTypeSwitchMap {
    /**
     * Case numbers by ItemType2 ordinal. Constants that are not listed stay 0 and fall to the
     * default branch.
     */
    public static final int[] $SwitchMap$unnamed$ItemType2 = new int[ItemType2.values().length];
    public static final int[] $SwitchMap$unnamed$ItemType2$;

    static {
        $SwitchMap$unnamed$ItemType2[ItemType2.ItemPassword.ordinal()] = 1;
        $SwitchMap$unnamed$ItemType2[ItemType2.ItemUnEditable.ordinal()] = 2;
        // A second table that gives all four constants their own case number, 1 to 4.
        $SwitchMap$unnamed$ItemType2$ = new int[ItemType2.values().length];
        $SwitchMap$unnamed$ItemType2$[ItemType2.ItemTextView.ordinal()] = 1;
        $SwitchMap$unnamed$ItemType2$[ItemType2.ItemUnEditable.ordinal()] = 2;
        $SwitchMap$unnamed$ItemType2$[ItemType2.ItemBlank.ordinal()] = 3;
        $SwitchMap$unnamed$ItemType2$[ItemType2.ItemPassword.ordinal()] = 4;
    }
}
