/*
 * Immutable request with TransactionId and ApprovalResources, mapped to camelCase properties
 * through Gson SerializedName.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName

data class ExecuteMobileTopUpOrderRequest(
    @SerializedName("TransactionId")
    val transactionId: Int,

    @SerializedName("ApprovalResources")
    val approvalResources: String,
)
