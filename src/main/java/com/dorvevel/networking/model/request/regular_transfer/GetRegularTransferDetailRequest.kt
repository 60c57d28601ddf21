/*
 * Identifies one regular transfer by order number and RegularTransactionType, sent to fetch its
 * details.
 */
package com.dorvevel.networking.model.request.regular_transfer

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.RegularTransactionType
import java.io.Serializable

data class GetRegularTransferDetailRequest(

    @SerializedName("OrderNumber")
    var orderNumber: String,

    @SerializedName("TxnType")
    var txnType: RegularTransactionType
) : Serializable
