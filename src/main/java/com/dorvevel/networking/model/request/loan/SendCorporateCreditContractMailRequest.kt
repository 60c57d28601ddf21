/*
 * Gson request body that reuses the FormContentType and TransactionId keys of
 * GetCorporateCreditContractRequest and adds Email and CreditType strings.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName

data class SendCorporateCreditContractMailRequest(
    @SerializedName("FormContentType")
    var formContentType: String,
    @SerializedName("TransactionId")
    var transactionId: Int,
    @SerializedName("Email")
    var email: String,
    @SerializedName("CreditType")
    var creditType: String
)
