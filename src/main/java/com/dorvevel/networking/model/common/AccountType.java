/*
 * Gson reads and writes each constant as its SerializedName string, and toString returns that same
 * string, which AccountListItemModel compares against. The int code passed to the constructor is
 * not stored.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public enum AccountType {
    @SerializedName("0")
    TL(0, "0"),

    @SerializedName("")
    Undefined(0, ""),

    @SerializedName("MT")
    MT(1, "MT"),
    @SerializedName("MY")
    MY(2, "MY"),

    @SerializedName("VT")
    VT(3, "VT"),
    @SerializedName("VY")
    VY(4, "VY"),

    @SerializedName("KT")
    KT(5, "KT"),
    @SerializedName("KR")
    KR(6, "KR"),

    /**
     * Constant UR carries the string "UT" both in JSON and from toString.
     */
    @SerializedName("UT")
    UR(7, "UT"),
    @SerializedName("BL")
    BL(8, "BL"),

    @SerializedName("TO")
    TO(9, "TO"),

    @SerializedName("KY")
    KY(10, "KY"),
    @SerializedName("KS")
    KS(11, "KS"),

    @SerializedName("YI")
    YI(12, "YI");

    private String value;

    AccountType(int code, String type) {
        this.value = type;
    }

    public final String toString() {
        return this.value;
    }
}
