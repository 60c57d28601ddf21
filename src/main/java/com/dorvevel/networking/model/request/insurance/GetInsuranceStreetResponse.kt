/*
 * Gson fills streetList from the "StreetList" JSON array, one InsuranceUavtAddressModel per entry.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceStreetResponse(
    @SerializedName("StreetList")
    var streetList: List<InsuranceUavtAddressModel>
) : Serializable
