/*
 * Holds one integer that Gson reads from the JSON key ApprovalId.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName

data class CancelMobileTopUpOrderResponse(
    @SerializedName("ApprovalId")
    val approvalId: Int
)
