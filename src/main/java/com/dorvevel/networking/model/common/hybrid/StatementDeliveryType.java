/*
 * Enumerates statement delivery choices, bound by Gson to the matching JSON strings; unknown
 * strings read as null.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum StatementDeliveryType implements Serializable {
    @SerializedName("Undefined")
    Undefined,

    @SerializedName("Home")
    Home,

    @SerializedName("Work")
    Work,

    @SerializedName("Email")
    Email

}
