/*
 * Gson serializes this request with two non-nullable strings under "CityID" and "TownID".
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceCountyRequest(
    @SerializedName("CityID")
    var cityID: String,
    @SerializedName("TownID")
    var townID: String
) : Serializable
