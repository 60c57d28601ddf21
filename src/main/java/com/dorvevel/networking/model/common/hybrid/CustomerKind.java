package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Customer categories that Gson maps by SerializedName. CustomerInformation.getCustomerKind
 * returns one of these, or null when the JSON omits the value.
 */
public enum CustomerKind implements Serializable {
    @SerializedName("NunCustomer")
    NunCustomer(0),
    @SerializedName("Normal")
    Normal(1),
    @SerializedName("Other")
    Other(2),
    @SerializedName("Potential")
    Potential(3);

    CustomerKind(int NunCustomer) {
    }
}
