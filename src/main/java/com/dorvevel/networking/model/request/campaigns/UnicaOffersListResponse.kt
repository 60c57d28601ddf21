/*
 * Pairs an offer list with a category list, both non-null and mapped by Gson from the OffersList
 * and CategoryList keys.
 */
package com.dorvevel.networking.model.request.campaigns

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class UnicaOffersListResponse(
    @SerializedName("OffersList")
    var offersList: ArrayList<UnicaOfferItem>,
    @SerializedName("CategoryList")
    var categoryList: ArrayList<UnicaOfferCategoryItem>
) : Serializable
