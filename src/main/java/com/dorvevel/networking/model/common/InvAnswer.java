/*
 * Holds one answer option, its text from the Answer key and its disabled flag from IsDisabled, set
 * only by the constructor or by Gson.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvAnswer implements Serializable {
    @SerializedName("Answer")
    private String mText;
    @SerializedName("IsDisabled")
    private boolean mIsDisabled;

    public InvAnswer(String text, boolean isDisabled) {
        mText = text;
        mIsDisabled = isDisabled;
    }

    public String getText() {
        return mText;
    }

    public boolean isDisabled() {
        return mIsDisabled;
    }
}
