/*
 * Request naming which regular-order info message to fetch, as a plain string under
 * RegularOrderMessageType.
 */
package com.dorvevel.networking.model.request.regular_transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRegularMoneyTransferInfoMessageRequest(
    @SerializedName("RegularOrderMessageType")
    var regularOrderMessageType: String
) : Serializable
