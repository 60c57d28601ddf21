/*
 * Contract for items that report a single int value through stringRes.
 */
package com.dorvevel.networking.model.common;

public interface DropSideableLocalized {
    public int stringRes();
}
