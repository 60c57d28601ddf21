package unnamed;

// Ordinal lookup tables for switches over DataViewItemType
public final class ItemTypeSwitchMap {
    /**
     * Case numbers by DataViewItemType ordinal. Constants that are not listed stay 0 and fall to the
     * default branch.
     */
    public static final int[] $SwitchMap$unnamed$DataViewItemType = new int[DataViewItemType.values().length];
    public static final int[] $SwitchMap$unnamed$DataViewItemType$;

    static {
        $SwitchMap$unnamed$DataViewItemType[DataViewItemType.ItemPassword.ordinal()] = 1;
        $SwitchMap$unnamed$DataViewItemType[DataViewItemType.ItemUnEditable.ordinal()] = 2;
        // A second table that gives all four constants their own case number, 1 to 4.
        $SwitchMap$unnamed$DataViewItemType$ = new int[DataViewItemType.values().length];
        $SwitchMap$unnamed$DataViewItemType$[DataViewItemType.ItemTextView.ordinal()] = 1;
        $SwitchMap$unnamed$DataViewItemType$[DataViewItemType.ItemUnEditable.ordinal()] = 2;
        $SwitchMap$unnamed$DataViewItemType$[DataViewItemType.ItemBlank.ordinal()] = 3;
        $SwitchMap$unnamed$DataViewItemType$[DataViewItemType.ItemPassword.ordinal()] = 4;
    }
}
