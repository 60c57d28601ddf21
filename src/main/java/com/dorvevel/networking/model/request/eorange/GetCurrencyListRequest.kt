/*
 * Filter flags sent to fetch the currency list, named for Gson by JSON key.
 */
package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isAccountFiltered is sent as a string, unlike the boolean isFiltered.
 */
data class GetCurrencyListRequest(
        @SerializedName("isFiltered")
        val isFiltered: Boolean,
        @SerializedName("isAccountFiltered")
        val isAccountFiltered: String
) : Serializable
