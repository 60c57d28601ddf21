/*
 * Gson target for a single info message text.
 */
package com.dorvevel.networking.model.request.regular_transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRegularMoneyTransferInfoMessageResponse(

    @SerializedName("InfoMessage")
    val infoMessage: String?
) : Serializable
