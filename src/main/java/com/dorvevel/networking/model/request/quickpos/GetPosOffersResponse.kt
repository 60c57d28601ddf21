/*
 * Wraps the POS offers that Gson reads from the response's PosTypeList array.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetPosOffersResponse(
        @SerializedName("PosTypeList") val posOffers: List<PosOffers>
): Serializable
