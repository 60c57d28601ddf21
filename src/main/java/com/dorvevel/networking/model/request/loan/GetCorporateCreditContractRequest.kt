/*
 * Gson-serialized request body that pairs a form content type string with an integer transaction
 * id.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName

data class GetCorporateCreditContractRequest(
    @SerializedName("FormContentType")
    var formContentType: String,
    @SerializedName("TransactionId")
    var transactionId: Int
)
