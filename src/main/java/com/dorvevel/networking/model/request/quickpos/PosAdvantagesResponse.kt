/*
 * Holds the server's list of POS advantage texts from the PosAdvantageList key.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PosAdvantagesResponse(
    @SerializedName("PosAdvantageList")
    val posAdvantageList: List<String>
) : Serializable
