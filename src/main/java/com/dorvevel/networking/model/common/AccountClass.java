/*
 * Follows the same pattern as the category enum but has only two lettered classes: JSON strings
 * map through @SerializedName, and toString returns the letter, or an empty string for UNDEFINED.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public enum AccountClass {
    @SerializedName("undefined")
    UNDEFINED(0x0, ""),
    @SerializedName("A")
    A(0x1, "A"),
    @SerializedName("C")
    C(0x2, "C");

    private String value;

    AccountClass(final int id, final String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
