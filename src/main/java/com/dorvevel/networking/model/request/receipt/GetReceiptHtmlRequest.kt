/*
 * Request body pairing a Receipt with a TransactionType, serialized by Gson.
 */
package com.dorvevel.networking.model.request.receipt

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Receipt
import com.dorvevel.networking.model.mbr.TransactionType

data class GetReceiptHtmlRequest(
    @SerializedName("Receipt")
    val receipt: Receipt,

    @SerializedName("TransactionName")
    val transactionType: TransactionType,
)
