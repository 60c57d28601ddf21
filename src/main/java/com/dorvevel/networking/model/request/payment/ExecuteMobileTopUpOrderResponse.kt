/*
 * Immutable response reading ApprovalId and Info from JSON into camelCase vals through Gson.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName

data class ExecuteMobileTopUpOrderResponse(
    @SerializedName("ApprovalId")
    val approvalId: Int,

    @SerializedName("Info")
    val info: String,
)
