/*
 * Wraps a single TransactionId as the body that asks for a loan to be executed.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName

data class ExecuteCorporateLoanRequest(
    @SerializedName("TransactionId")
    var transactionId: Int
)
