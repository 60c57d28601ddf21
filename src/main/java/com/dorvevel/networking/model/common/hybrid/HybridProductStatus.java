/*
 * Enumerates product statuses as Gson reads them from JSON, with each constant bound to the exact
 * string in its annotation.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum HybridProductStatus implements Serializable{
    /**
     * The JSON string "NULL" yields this constant, while a missing or unrecognized value leaves
     * the field as Java null.
     */
    @SerializedName("NULL")
    NULL,

    @SerializedName("Operasyonda")
    Operasyonda,

    @SerializedName("Tamamlandi")
    Tamamlandi,

    @SerializedName("Iptal")
    Iptal,

    @SerializedName("Red")
    Red,

    @SerializedName("Sube")
    Sube,

    @SerializedName("Kull")
    Kull,

    @SerializedName("Mevcut")
    Mevcut,

    @SerializedName("Hata")
    Hata,

    @SerializedName("Acilis")
    Acilis
}
