/*
 * Holds the strings that Gson reads from the response's PosMidList array.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OKCPosMaliIDResponse(
        @SerializedName("PosMidList") val posMidList: List<String>
): Serializable
