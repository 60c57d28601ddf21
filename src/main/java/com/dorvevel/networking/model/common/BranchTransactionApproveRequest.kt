/*
 * Request body that sends an approval status for one branch transaction id, with latitude and
 * longitude; Gson writes the annotated capitalised keys.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BranchTransactionApproveRequest (
        @SerializedName("ApprovalStatus") val approvalStatus: String,
        @SerializedName("TransactionId") val transactionId: Int,
        @SerializedName("Latitude") val latitude: Double,
        @SerializedName("Longitude") val longitude: Double
): Serializable
