/*
 * Serializable pair of an address text and its code, used for both transport and display.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InsuranceRiskAddresModel(@SerializedName("AddressText") var addressText: String,
                                    @SerializedName("AddressCode") var addressCode: String) : Serializable {
    /**
     * Replaces the data-class form, so anything that renders this object through toString shows
     * the address text alone, without the code.
     */
    override fun toString(): String {
        return addressText
    }
}
