/*
 * Gson fills buildingList from the "BuildingList" JSON array, one InsuranceUavtAddressModel per
 * entry.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceBuildingResponse(
    @SerializedName("BuildingList")
    var buildingList: List<InsuranceUavtAddressModel>
) : Serializable
