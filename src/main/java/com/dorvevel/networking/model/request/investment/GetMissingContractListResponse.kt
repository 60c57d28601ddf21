/*
 * Describes which investment contracts are missing, using two existence flags and two lists of
 * Contract entries.
 */
package com.dorvevel.networking.model.request.investment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only secondSectionContracts is declared nullable, so code reading it must handle null, while
 * firstSectionContracts is typed as always present.
 */
data class GetMissingContractListResponse(
    @SerializedName(value = "IsRPAExist")
    var isRPAExist: Boolean,
    @SerializedName(value = "IsFrameContractExist")
    var isFrameContractExist: Boolean,
    @SerializedName(value = "FirstSectionContracts")
    var firstSectionContracts : ArrayList<Contract>,
    @SerializedName(value = "SecondSectionContracts")
    var secondSectionContracts : ArrayList<Contract>?,
):Serializable
