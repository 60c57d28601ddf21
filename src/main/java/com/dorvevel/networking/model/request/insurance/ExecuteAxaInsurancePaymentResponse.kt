/*
 * Payment execution result holding the returned receipt and its numeric approval ID, mapped to
 * capitalized JSON keys.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Receipt
import java.io.Serializable

data class ExecuteAxaInsurancePaymentResponse(
    @SerializedName(value = "Receipt") var receipt: Receipt,
    @SerializedName(value = "ApprovalID") var approvalID: Int
) : Serializable
