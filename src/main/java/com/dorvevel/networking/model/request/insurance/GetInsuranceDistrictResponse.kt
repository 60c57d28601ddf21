/*
 * Gson fills districtList from the "DistrictList" JSON array, one InsuranceUavtAddressModel per
 * entry.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceDistrictResponse(
    @SerializedName("DistrictList")
    var districtList: List<InsuranceUavtAddressModel>
) : Serializable
