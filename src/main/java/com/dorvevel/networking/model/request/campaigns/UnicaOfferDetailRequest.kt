/*
 * Request body that names an offer by its id, with an optional interaction point, session
 * parameter and runtime attribute list.
 */
package com.dorvevel.networking.model.request.campaigns

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.camp.SessionRtAttribute

import java.io.Serializable
import java.util.ArrayList

/**
 * Only offerID must be given. The other three may be null, and Gson leaves null fields out of its
 * JSON unless it is set to serialize nulls.
 */
data class UnicaOfferDetailRequest(@SerializedName("OfferId") var offerID: String,
                                   @SerializedName("InteractionPointName") var interactionPointName: String?,
                                   @SerializedName("SessionParameter") var sessionParameter: String?,
                                   @SerializedName("SessionRtAttributeList") var sessionRtAttributeList : ArrayList<SessionRtAttribute>?) : Serializable
