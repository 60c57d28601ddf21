/*
 * Gson fills it from the reply's CurrencyList array and isAccountFiltered string, each under its
 * own JSON key.
 */
package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetCurrencyListResponse(
        @SerializedName("CurrencyList")
        val CurrencyList: List<CurrencyModel>,
        @SerializedName("isAccountFiltered")
        val isAccountFiltered: String
) : Serializable
