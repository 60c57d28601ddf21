/*
 * Key, value and priority read by Gson from JSON; the string form of the object is its value
 * alone.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApprovalStatus implements Serializable {

    @SerializedName("Key")
    private String mKey;

    @SerializedName("Value")
    private String mValue;

    @SerializedName("Priority")
    private int mPriority;


    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public int getPriority() {
        return mPriority;
    }

    @Override
    public String toString() {
        // Starting from an empty string makes a missing Value print as "" rather than "null"; a
        // Value of "Open" prints as "Open".
        String stateName = "";
        if (mValue != null) {
            stateName = mValue;
        }
        return stateName;
    }
}
