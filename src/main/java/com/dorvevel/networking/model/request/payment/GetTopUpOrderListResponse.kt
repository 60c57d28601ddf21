/*
 * Response body that Gson fills from JSON, exposing the list found under the OrderList key as
 * orderList.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel

import java.io.Serializable

data class GetTopUpOrderListResponse (
    @field:SerializedName("OrderList") val orderList:List<RegularPaymentOrderListModel>
) : Serializable
