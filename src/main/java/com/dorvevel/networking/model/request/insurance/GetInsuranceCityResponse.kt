/*
 * Gson fills cityList from the "CityList" JSON array of InsuranceUavtAddressModel entries.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceCityResponse(
    @SerializedName("CityList")
    var cityList: List<InsuranceUavtAddressModel>
) : Serializable
