/*
 * Holds the Receipt, TransactionId and ApprovalId returned by loan execution, and Gson leaves any
 * of them null despite their non-null types if the JSON omits that key.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Receipt

data class ExecuteCorporateLoanResponse(
        @SerializedName("Receipt")
        var receipt: Receipt,
        @SerializedName("TransactionId")
        var transactionId: Int,
        @SerializedName("ApprovalId")
        var approvalId: Int
)
