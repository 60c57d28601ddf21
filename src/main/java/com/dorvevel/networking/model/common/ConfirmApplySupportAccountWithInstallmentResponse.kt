/*
 * Gson builds this response from a transaction id, an annual cost rate, a list of payment
 * schedules and three total amounts.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfirmApplySupportAccountWithInstallmentResponse(
    @SerializedName("TransactionId")
    var transactionID: Int,
    @SerializedName("AnnualCostRate")
    var annualCostRate: Amount,
    @SerializedName("PaymentSchedules")
    var paymentSchedules: ArrayList<KMHInstallmentPaymentSchedule>,
    @SerializedName("TotalInstallmentAmount")
    var totalInstallmentAmount: Amount,
    @SerializedName("TotalBsmvAmount")
    var totalBsmvAmount: Amount,
    @SerializedName("TotalKkdfAmount")
    var totalKkdfAmount: Amount
) : Serializable
