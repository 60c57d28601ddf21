/*
 * Approval reply whose receipt is nullable, so callers must handle a reply without one.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BranchTransactionApproveResponse (
        @SerializedName("Receipt") val receipt: Receipt?
): Serializable
