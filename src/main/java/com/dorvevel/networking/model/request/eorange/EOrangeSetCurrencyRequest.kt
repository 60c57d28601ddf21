package com.dorvevel.networking.model.request.eorange

import java.io.Serializable

/**
 * @param IdentityNumber TCKN value
 * @param CurrencyCode Seçilen para birim bilgisine ait code değeri verilir.
 */
data class EOrangeSetCurrencyRequest(
    val IdentityNumber: String,
    val FlowId: String,
    var CurrencyCode: Int,
) : Serializable
