package unnamed;

/**
 * ItemModel defaults to ItemTextView; the switch maps index these constants by ordinal.
 */
public enum DataViewItemType {
    ItemTextView,
    ItemUnEditable,
    ItemBlank,
    ItemPassword
}
