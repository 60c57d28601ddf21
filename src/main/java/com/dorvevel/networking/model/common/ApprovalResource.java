/*
 * Holds two keys and a value, set once through the constructor or by Gson from the key_tr, key_en
 * and value JSON keys. There are no setters, so they cannot be changed through this class
 * afterwards.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class ApprovalResource {

    @SerializedName("key_tr")
    private String mKeyTr;

    @SerializedName("key_en")
    private String mKeyEn;

    @SerializedName("value")
    private String mValue;


    public ApprovalResource(String pkeyTr, String pkeyEn, String value) {
        mKeyTr = pkeyTr;
        mKeyEn = pkeyEn;
        mValue = value;
    }

    public String getKeyTr() {
        return mKeyTr;
    }

    public String getKeyEn() {
        return mKeyEn;
    }

    public String getValue() {
        return mValue;
    }
}
