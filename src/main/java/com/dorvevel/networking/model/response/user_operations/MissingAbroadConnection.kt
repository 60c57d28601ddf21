/*
 * Pairs a nullable Country from the Country key with a nullable TIN string, so either may be
 * absent.
 */
package com.dorvevel.networking.model.response.user_operations

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Country

import java.io.Serializable

data class MissingAbroadConnection(
        @SerializedName("Country")
        var country: Country?,
        var TIN: String?
) : Serializable
