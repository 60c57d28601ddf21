/*
 * Carries the fields of a corporate loan application confirmation as a Gson-mapped body, with each
 * property bound to the JSON key in its annotation rather than to its Kotlin name.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import java.util.Date

/**
 * Renaming a property is harmless, but period and limitId only match the wire through
 * PaymentPeriod and LimitID.
 */
data class ConfirmCorporateLoanApplicationRequest(
        @SerializedName("Account")
        var account: Account,
        @SerializedName("CreditAmount")
        var creditAmount: Amount,
        @SerializedName("LimitID")
        var limitId: String,
        @SerializedName("InstallmentCount")
        var installmentCount: Int,
        @SerializedName("PaymentPeriod")
        var period: String,
        @SerializedName("FirstPaymentDate")
        var firstPaymentDate: Date
)
