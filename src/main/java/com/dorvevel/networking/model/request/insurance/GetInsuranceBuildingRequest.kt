/*
 * Gson serializes this request as a single "StreetID" string field in JSON.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceBuildingRequest(
    @SerializedName("StreetID")
    var streetID: String
) : Serializable
