/*
 * Gson serializes this request as a single "DistrictID" string field in JSON.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceStreetRequest(
    @SerializedName("DistrictID")
    var districtID: String
) : Serializable
