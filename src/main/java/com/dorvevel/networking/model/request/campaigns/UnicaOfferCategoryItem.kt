/*
 * Describes one offer category entry read from JSON, and is Serializable so it can be passed
 * whole.
 */
package com.dorvevel.networking.model.request.campaigns

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * iconURL is filled from the "CategoryUrl" key. Both count and iconURL may be null.
 */
data class UnicaOfferCategoryItem(@SerializedName("ShowAll") var showAll: Boolean,
                                  @SerializedName("Label") var label: String,
                                  @SerializedName("Count") var count: Int?,
                                  @SerializedName("CategoryUrl") var iconURL: String?) : Serializable
