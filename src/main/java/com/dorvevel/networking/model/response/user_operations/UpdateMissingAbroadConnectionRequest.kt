/*
 * Serializable request body whose nullable hasConnection flag Gson maps to and from the JSON key
 * HasConnection.
 */
package com.dorvevel.networking.model.response.user_operations

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UpdateMissingAbroadConnectionRequest(
        @SerializedName("HasConnection")
var hasConnection: Boolean?) : Serializable
