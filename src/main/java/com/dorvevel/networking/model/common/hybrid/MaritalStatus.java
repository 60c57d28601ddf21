/*
 * Maps the one-letter marital codes in JSON to constants, for example "E" to Married; unknown
 * codes read as null.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum MaritalStatus implements Serializable {
    @SerializedName("Undefined")
    Undefined,

    @SerializedName("B")
    Single,

    @SerializedName("E")
    Married,

    @SerializedName("D")
    Divorced
}
