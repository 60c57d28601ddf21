/*
 * Two choices: picking one date or picking two dates.
 */
package unnamed;

public enum DateSelectionType {
    OneDate,
    TwoDate
}
