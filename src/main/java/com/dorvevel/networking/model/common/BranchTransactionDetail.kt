/*
 * Pairs a branch transaction id with its detail data, which is kept as a plain string rather than
 * a parsed object.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BranchTransactionDetail (
        @SerializedName("DetailJson") val detailJson: String,
        @SerializedName("TransactionId") val transactionId: Int
): Serializable
