/*
 * Execution result holding a receipt, an approval ID and a policy number under capitalized JSON
 * keys.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Receipt
import java.io.Serializable

/**
 * Java serialization of this object fails unless Receipt is serializable too.
 */
data class ExecuteHomeContentInsuranceResponse(
    @SerializedName(value = "Receipt") var receipt: Receipt,
    @SerializedName(value = "ApprovalID") var approvalID: Int,
    @SerializedName(value = "PolicyNumber") var policyNumber: String
) : Serializable
