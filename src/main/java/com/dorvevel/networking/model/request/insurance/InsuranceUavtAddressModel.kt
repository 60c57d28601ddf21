/*
 * Serializable pair of a code and its description, used for both transport and display.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InsuranceUavtAddressModel(@SerializedName("Code") var code: String,
                                     @SerializedName("Description") var description: String) : Serializable {
    /**
     * Replaces the generated data-class string, so string rendering shows only the description and
     * never the code.
     */
    override fun toString(): String {
        return description
    }
}
