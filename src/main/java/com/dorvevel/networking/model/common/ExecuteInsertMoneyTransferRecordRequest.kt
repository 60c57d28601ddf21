/*
 * Holds a read-only transaction id mapped to JSON key "TransactionId" for a request.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteInsertMoneyTransferRecordRequest(

    @SerializedName("TransactionId")
    val transactionId : Int
) : Serializable
