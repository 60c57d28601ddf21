/*
 * A choice of two values, domestic or abroad, with no further data.
 */
package unnamed;

public enum Region {
    DOMESTIC,
    ABROAD
}
