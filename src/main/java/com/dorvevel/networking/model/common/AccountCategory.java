/*
 * Maps JSON category strings to constants through @SerializedName, while toString gives the stored
 * letter instead of the constant name, and an empty string for UNDEFINED, whose JSON form is
 * "undefined".
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public enum AccountCategory {
    @SerializedName("undefined")
    UNDEFINED(0x0, ""),
    @SerializedName("A")
    A(0x1, "A"),
    @SerializedName("C")
    C(0x2, "C"),
    @SerializedName("R")
    R(0x3, "R");

    private String value;

    AccountCategory(final int id, final String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
