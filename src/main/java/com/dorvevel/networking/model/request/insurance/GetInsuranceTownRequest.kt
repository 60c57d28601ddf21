/*
 * Gson serializes this request as a single "CityCode" string field, not "CityID".
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceTownRequest(
    @SerializedName("CityCode")
    var cityCode: String
) : Serializable
