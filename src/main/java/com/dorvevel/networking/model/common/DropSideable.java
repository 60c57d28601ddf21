/*
 * Contract for list items that supply a display text, a code text and a search text.
 */
package com.dorvevel.networking.model.common;

public interface DropSideable {
    public String getDropSideItemText();
    public String getDropSideItemCodeText();
    public String getSearchText();
}
