/*
 * Carries one offer's detail as an object that Gson maps: each SerializedName key, such as
 * TopHtml, names the JSON field for the property below it.
 */
package com.dorvevel.networking.model.request.campaigns

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.mbr.UnicaOfferModel

import java.io.Serializable
import java.util.ArrayList

/**
 * Only buttons and couponCode allow null here.
 */
data class UnicaOfferDetailResponse(
    @SerializedName("Buttons")
    var buttons: ArrayList<NewUnicaOfferButton>?,
    @SerializedName("IconUrl")
    var iconURL: String,
    @SerializedName("TopHtml")
    var topHtml: String,
    @SerializedName("BodyHtml")
    var bodyHtml: String,
    @SerializedName("Details")
    var details: UnicaOfferModel,
    @SerializedName("CouponCode")
    var couponCode: String?
) : Serializable
