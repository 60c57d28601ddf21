/*
 * Holds a POS sale flow status that Gson reads from the PosFlowStatus key into
 * OBizzFlowStatusEnum.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum

import java.io.Serializable

data class GetPosSaleStatusResponse(
        @SerializedName("PosFlowStatus") val posFlowStatus: OBizzFlowStatusEnum
): Serializable
