/*
 * Gson fills townList from the "TownList" JSON array of InsuranceUavtAddressModel entries.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInsuranceTownResponse(
    @SerializedName("TownList")
    var townList: List<InsuranceUavtAddressModel>
) : Serializable
