/*
 * Immutable, Serializable response holding a transaction id, a bank and an identification, read
 * from capitalised JSON keys through @SerializedName.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfirmInsertMoneyTransferRecordResponse(@SerializedName("TransactionId") val transactionId: Int,
                                                    @SerializedName("ToBank") val toBank: Bank,
                                                    @SerializedName("Identification") val identification: Identification) : Serializable {

}
