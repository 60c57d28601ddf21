package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @param isActiveCustomer Müşterinin aktif olup olmadığını belirtir.
 */
data class EOrangeSetCurrencyResponse(
    @SerializedName("IsActiveCustomer")
    val isActiveCustomer: Boolean,
) : Serializable
