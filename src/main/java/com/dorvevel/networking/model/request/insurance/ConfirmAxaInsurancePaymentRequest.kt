/*
 * Confirmation request that sends the account, amount, insurance type and query input, with no
 * term or invoice fields.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * RecordName and IsRecordedTransfer are non-null, so every request carries them alongside the
 * payment fields.
 */
data class ConfirmAxaInsurancePaymentRequest(
    @SerializedName("Account")
    var account: Account,
    @SerializedName("Amount")
    var amount: Amount,
    @SerializedName("InsuranceType")
    var insuranceType: String,
    @SerializedName("QueryInput")
    var queryInput: String,
    @SerializedName("RecordName")
    var recordName: String,
    @SerializedName("IsRecordedTransfer")
    var isRecordedTransfer: Boolean,
) : Serializable
