/*
 * Request for branch transaction details, identified by an integer reference id and a source
 * string.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BranchTransactionDetailRequest (
        @SerializedName("ReferenceId") val referenceId: Int,
        @SerializedName("Source") val source: String
): Serializable
