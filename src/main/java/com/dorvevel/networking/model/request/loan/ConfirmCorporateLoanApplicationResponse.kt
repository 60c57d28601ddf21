/*
 * Holds the figures returned when a corporate loan application is confirmed, read by Gson through
 * the annotated JSON keys.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount

/**
 * transactionId uses the same TransactionId key and Int type as ExecuteCorporateLoanRequest, so it
 * can be copied straight across; interestRateNumber is a Double and may not hold a decimal rate
 * exactly.
 */
data class ConfirmCorporateLoanApplicationResponse(
        @SerializedName("CreditAmount")
        var creditAmount: Amount,
        @SerializedName("SumInstallmentAmount")
        var sumInstallmentAmount: Amount,
        @SerializedName("Commission")
        var commission: Amount,
        @SerializedName("InstallmentCount")
        var installmentCount: Int,
        @SerializedName("InterestRateNumber")
        var interestRateNumber: Double,
        @SerializedName("TransactionId")
        var transactionId: Int
)
