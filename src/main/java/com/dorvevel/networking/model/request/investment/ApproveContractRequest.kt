/*
 * Pairs an email address with the document ids that are sent for contract approval.
 */
package com.dorvevel.networking.model.request.investment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id list is a mutable ArrayList that callers can fill before sending.
 */
data class ApproveContractRequest(
    @SerializedName(value = "EmailAddress")
    var emailAddress: String,
    @SerializedName(value = "DocumentIdList")
    var documentIdList: ArrayList<Int>

): Serializable
