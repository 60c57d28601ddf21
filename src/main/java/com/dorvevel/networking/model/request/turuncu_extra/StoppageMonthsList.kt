/*
 * Per-month record holding the month as text, a total payment amount and a stoppage amount; each
 * property uses its annotated capitalized name as the JSON key.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class StoppageMonthsList(
        @SerializedName("Month")
        var month: String,

        @SerializedName("TotalPaymentAmount")
        var totalPaymentAmount: Amount,

        @SerializedName("StoppageAmount")
        var stoppageAmount: Amount
) : Serializable
