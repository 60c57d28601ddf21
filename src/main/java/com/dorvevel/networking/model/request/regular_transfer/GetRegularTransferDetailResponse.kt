/*
 * Gson target wrapping one RegularTransfer read from the Details key.
 */
package com.dorvevel.networking.model.request.regular_transfer

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.mbr.RegularTransfer
import java.io.Serializable

data class GetRegularTransferDetailResponse(

    @SerializedName("Details")
    var details: RegularTransfer
) : Serializable
