/*
 * Gson model that maps the PosBonusDetailList JSON key to a list of PosBonusDetail entries.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PosBonusDetailResponse(
    @SerializedName("PosBonusDetailList") val posBonusDetailList: List<PosBonusDetail>
): Serializable
