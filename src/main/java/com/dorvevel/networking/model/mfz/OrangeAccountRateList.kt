/*
 * Holds a bonus type, a currency code, minimum and maximum total and day bounds, and a list of
 * rate items. Each value is mapped from its own JSON key by SerializedName.
 */
package com.dorvevel.networking.model.mfz

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrangeAccountRateList(
    @SerializedName("BonusType")
    var bonusType: Int?,
    @SerializedName("CurrencyCode")
    var currencyCode: Int?,
    @SerializedName("MinTotal")
    var minTotal: Double?,
    @SerializedName("MaxTotal")
    var maxTotal: Double?,
    @SerializedName("MinDay")
    var minDay: Double?,
    @SerializedName("MaxDay")
    var maxDay: Double?,
    @SerializedName("RateList")
    var rateList: List<OrangeAccountRateListItem>
) : Serializable
