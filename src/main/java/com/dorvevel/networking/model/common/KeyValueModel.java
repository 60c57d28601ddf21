/*
 * Holds a Key/Value string pair read from JSON; it has no setters.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeyValueModel implements Serializable {
    @SerializedName("Key")
    private String mKey;
    @SerializedName("Value")
    private String mValue;

    public String getValue() {
        return mValue;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Returns the value, not the key, so views that list these objects show the value; it returns
     * null if Value was absent.
     */
    @Override
    public String toString() {
        return mValue;
    }
}
