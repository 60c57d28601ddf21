/*
 * Response model pairing a Receipt with an integer approval ID, each read by Gson from its
 * capitalized JSON key.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Receipt
import java.io.Serializable

data class ExecuteAllianzInsurancePaymentResponse(@SerializedName("Receipt") var receipt: Receipt,
                                             @SerializedName("ApprovalID") var approvalID: Int) : Serializable
