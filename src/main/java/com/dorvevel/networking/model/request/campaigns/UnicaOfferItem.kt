/*
 * Describes one entry of an offer list, which Gson reads and writes under the JSON key named in
 * each SerializedName annotation.
 */
package com.dorvevel.networking.model.request.campaigns

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * offerID is the only non-null property.
 */
data class UnicaOfferItem(
    @SerializedName("IconUrl")
    var iconURL: String?,
    @SerializedName("OfferId")
    var offerID: String,
    @SerializedName("OfferTitle")
    var offerTitle: String?,
    @SerializedName("OfferDescription")
    var offerDescription: String?,
    @SerializedName("OfferHashTags")
    var offerHashTags: ArrayList<String>?
) : Serializable
