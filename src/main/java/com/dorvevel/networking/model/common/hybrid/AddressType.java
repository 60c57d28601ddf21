/*
 * Address kinds used by the Address.AddressType and CustomerContact.NotificationType fields. Gson
 * matches each constant to its SerializedName string, which here equals the constant name. Because
 * of this, renaming a constant leaves the JSON form unchanged as long as its annotation stays.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum AddressType implements Serializable {
    @SerializedName("Undefined")
    Undefined(0),
    @SerializedName("HomeAddress")
    HomeAddress(1),

    @SerializedName("WorkAddress")
    WorkAddress(2),

    @SerializedName("FactoryAddress")
    FactoryAddress(6),

    @SerializedName("StoreAddress")
    StoreAddress(8),

    @SerializedName("ContractAddress")
    ContractAddress(9),

    @SerializedName("ApsAddress")
    ApsAddress(10),

    @SerializedName("TempAddress")
    TempAddress(15),

    @SerializedName("VerifiedAddress")
    VerifiedAddress(20),

    @SerializedName("OtherAddress")
    OtherAddress(23);

    AddressType(int value) {
    }

}
