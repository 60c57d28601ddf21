/*
 * A response whose nullable rate list is read from the OrangeRateList key through Gson's
 * SerializedName.
 */
package com.dorvevel.networking.model.mfz

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetOrangeAccountRateListResponse(
    @SerializedName("OrangeRateList")
    var orangeRateList: List<OrangeAccountRateList>?
) : Serializable
