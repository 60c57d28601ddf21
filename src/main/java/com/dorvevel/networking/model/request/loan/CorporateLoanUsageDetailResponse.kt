/*
 * Describes one installment row of a corporate loan repayment schedule, mapped from JSON by Gson
 * through the annotated keys.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.util.Date

/**
 * remainingPrincipalAmount reads the RemainingPrincipal key. Every field is non-null in Kotlin,
 * yet Gson fills properties reflectively and leaves them null when a key is absent.
 */
data class CorporateLoanUsageDetailResponse(
        @SerializedName("InstallmentNo")
        var installmentNo: Int,
        @SerializedName("InstallmentDate")
        var installmentDate: Date,
        @SerializedName("InstallmentAmount")
        var installmentAmount: Amount,
        @SerializedName("PrincipalAmount")
        var principalAmount: Amount,
        @SerializedName("InterestAmount")
        var interestAmount: Amount,
        @SerializedName("TaxAmount")
        var taxAmount: Amount,
        @SerializedName("RemainingPrincipal")
        var remainingPrincipalAmount: Amount
)
