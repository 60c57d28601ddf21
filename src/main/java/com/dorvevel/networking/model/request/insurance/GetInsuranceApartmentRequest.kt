/*
 * Request body carrying only the building ID whose apartments are requested.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetInsuranceApartmentRequest(
        @SerializedName("BuildingID")
        var buildingID: String
): Serializable
