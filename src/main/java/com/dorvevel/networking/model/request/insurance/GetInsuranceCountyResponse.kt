/*
 * Gson fills countyList from the "CountyList" JSON array, one InsuranceUavtAddressModel per entry.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceCountyResponse(
    @SerializedName("CountyList")
    var countyList: List<InsuranceUavtAddressModel>
) : Serializable
