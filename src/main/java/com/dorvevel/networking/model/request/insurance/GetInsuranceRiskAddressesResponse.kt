/*
 * Gson reads the "RiskAddresses" JSON array into a mutable ArrayList of InsuranceRiskAddresModel,
 * whereas the other responses use a read-only List.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class GetInsuranceRiskAddressesResponse(
    @SerializedName("RiskAddresses")
    var riskAddresses: ArrayList<InsuranceRiskAddresModel>
) : Serializable
