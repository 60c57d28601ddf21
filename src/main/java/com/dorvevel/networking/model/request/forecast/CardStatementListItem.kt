/*
 * Describes one card statement as Gson reads it from JSON, with each property bound to its
 * capitalized key by @SerializedName. The billing and due dates stay as raw strings and are not
 * parsed.
 */
package com.dorvevel.networking.model.request.forecast

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Java-serializing an instance also needs Amount to be Serializable.
 */
data class CardStatementListItem(
    @SerializedName("BillingDate")
    var billingDate: String,
    @SerializedName("DueDate")
    var dueDate:String,
    @SerializedName("BillingCycle")
    var billingCycle:Int,
    @SerializedName("StatementNo")
    var statementNo:Int,
    @SerializedName("MinAmount")
    var minAmount: Amount,
    @SerializedName("TotalAmount")
    var totalAmount: Amount,
    @SerializedName("ForecastAmount")
    var forecastAmount: Amount,
    @SerializedName("TotalLimit")
    var totalLimit:Amount
) : Serializable
