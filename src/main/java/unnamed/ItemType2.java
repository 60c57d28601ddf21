package unnamed;

/**
 * ItemModel defaults to ItemTextView; the switch maps index these constants by ordinal.
 */
public enum ItemType2 {
    ItemTextView,
    ItemUnEditable,
    ItemBlank,
    ItemPassword
}
