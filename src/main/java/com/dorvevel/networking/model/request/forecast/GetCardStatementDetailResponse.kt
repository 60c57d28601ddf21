/*
 * Holds a card statement's detail figures, mapped by Gson from the capitalized JSON keys: the min,
 * max, average, future, invoice and next-forecast amounts, plus a display flag.
 */
package com.dorvevel.networking.model.request.forecast

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * showButton is the only val here, so every other property can be reassigned.
 */
data class GetCardStatementDetailResponse(
    @SerializedName("MinAmount")
    var minAmount: Amount,
    @SerializedName("MaxAmount")
    var maxAmount: Amount,
    @SerializedName("AvgAmount")
    var avgAmount: Amount,
    @SerializedName("FutureAmount")
    var futureAmount: Amount,
    @SerializedName("IsShowButton")
    val showButton:Boolean,
    @SerializedName("InvoiceAmount")
    var invoiceAmount:Amount,
    @SerializedName("NextForecastAmount")
    var nextForecastAmount:Amount

) : Serializable
