/*
 * Bundles interaction point, session and customer values with a session attribute list into one
 * object that Gson maps by SerializedName keys.
 */
package com.dorvevel.networking.model.request.campaigns

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.camp.SessionRtAttribute

import java.io.Serializable
import java.util.ArrayList

/**
 * isOuter alone is non-null, and its JSON key, unlike the rest, starts in lowercase.
 */
data class UnicaOffersListRequest(
    @SerializedName("InteractionPointName")
    var interactionPointName: String?,
    @SerializedName("SessionParameter")
    var sessionParameter: String?,
    @SerializedName("SessionRtAttributeList")
    var sessionRtAttributeList: ArrayList<SessionRtAttribute>?,
    @SerializedName("CustomerParameter")
    var customerParameter: String?,
    @SerializedName("isOuter")
    var isOuter: Boolean
) : Serializable
