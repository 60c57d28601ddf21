/*
 * Wraps a list of market type names read from the MarketTypeList key.
 */
package com.dorvevel.networking.model.request.internal_money_transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The list defaults to null, so callers must handle null as well as an empty list.
 */
data class GetMarketTypeResponse(
    @SerializedName(value = "MarketTypeList")
    val marketTypeList: List<String> ?=null
):Serializable
