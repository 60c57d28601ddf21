package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName

/**
 * A loan's repayment plan sent to an e-mail address (written from ReceiptActivity's loan e-mail;
 * the keys follow SendCorporateCreditContractMailRequest's).
 */
data class SendLoanEmailRequest(
    @SerializedName("Email")
    var email: String,
    @SerializedName("LoanReferenceNumber")
    var loanReferenceNumber: String
)
