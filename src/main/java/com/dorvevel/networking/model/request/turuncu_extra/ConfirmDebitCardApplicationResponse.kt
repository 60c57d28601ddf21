/*
 * Holds the numeric transaction id that the server returns after a debit card application is
 * confirmed.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfirmDebitCardApplicationResponse(
    @SerializedName("TransactionId")
    var transactionId: Int
): Serializable
