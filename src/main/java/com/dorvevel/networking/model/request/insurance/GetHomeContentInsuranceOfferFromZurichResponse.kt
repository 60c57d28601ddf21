/*
 * Response holding the list of home content insurance offers.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * An empty OfferList array yields an empty list.
 */
data class GetHomeContentInsuranceOfferFromZurichResponse(
        @SerializedName("OfferList")
        var offerList: ArrayList<HomeContentInsuranceOfferModel>): Serializable
