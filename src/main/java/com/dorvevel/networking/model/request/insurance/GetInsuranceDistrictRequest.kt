/*
 * Gson serializes this request as a single "CountyID" string field in JSON.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceDistrictRequest(
    @SerializedName("CountyID")
    var countyID: String
) : Serializable
