/*
 * Holds the read-only transaction id returned under JSON key "TransactionId".
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteInsertMoneyTransferRecordResponse(

    @SerializedName("TransactionId")
    val transactionId : Int

) : Serializable
