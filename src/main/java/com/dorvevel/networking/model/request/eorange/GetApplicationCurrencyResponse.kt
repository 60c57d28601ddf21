package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Currency

import java.io.Serializable

/**
 * @param EOrangeCurrency Kullanıcıya ait EOrange para birim bilgisi döner.
 */
data class GetApplicationCurrencyResponse(
    @SerializedName("EOrangeCurrency")
    val EOrangeCurrency: Currency,
) : Serializable
