/*
 * Gson maps the JSON strings in SerializedName to these card-type constants, and back.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public enum VirtualCardType {
    @SerializedName(" ")
    UNDEFINED,
    @SerializedName("Bonus")
    BONUS,
    @SerializedName("Pegasus")
    PEGASUS
}
