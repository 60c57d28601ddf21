/*
 * Gson response body whose "Contract" JSON array is read into a list of FrameContract entries.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.FrameContract

data class GetCorporateCreditContractResponse(
    @SerializedName("Contract")
    var contract: List<FrameContract>
)
