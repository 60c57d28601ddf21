/*
 * Builds a Gson-serialized corporate credit details request keyed by identity number and flow id,
 * with both rates and an optional commission amount.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Only the commission amount may be null; both rates are non-null Doubles.
 */
data class GetCorporateCreditDetailsRequest(
    @SerializedName("IdentityNumber")
    val identityNumber: String,
    @SerializedName("FlowId")
    val flowId: String,
    @SerializedName("InterestRate")
    val interestRate: Double,
    @SerializedName("CommissionAmount")
    val commissionAmount: Amount?,
    @SerializedName("CommissionRate")
    val commissionRate: Double
) : Serializable
