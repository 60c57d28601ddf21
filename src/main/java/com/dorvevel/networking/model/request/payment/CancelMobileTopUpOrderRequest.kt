/*
 * Wraps one regular payment order list entry, which Gson writes under the JSON key Order.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel

data class CancelMobileTopUpOrderRequest(
    @SerializedName("Order")
    val order: RegularPaymentOrderListModel
)
