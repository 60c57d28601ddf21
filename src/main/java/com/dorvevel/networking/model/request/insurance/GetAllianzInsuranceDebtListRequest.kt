/*
 * Debt query with a nullable input and a nullable type, and Gson leaves null fields out of its
 * output by default.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetAllianzInsuranceDebtListRequest(
    @SerializedName(value = "QueryInput") var queryInput: String?,
    @SerializedName(value = "InsuranceType") var insuranceType: String?
) : Serializable
