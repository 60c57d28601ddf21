/*
 * Reply to a top-up confirmation, read through the TransactionId and Info keys.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName

data class ConfirmMobileTopUpOrderResponse (
    @SerializedName("TransactionId")
    val transactionId: Int,
    @SerializedName("Info")
    val info: String
)
