/*
 * Carries the frame contracts that Gson reads from the "Contract" key.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName

data class GetNewInvestmentAccountFrameResponse(
        @SerializedName("Contract")
        var contract: List<FrameContract>
)
