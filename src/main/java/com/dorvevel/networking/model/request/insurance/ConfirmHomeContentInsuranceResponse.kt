/*
 * Carries the reply to a home content insurance confirmation, which Gson fills from the JSON keys
 * named in the SerializedName annotations.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Every property is typed non-null, but Gson can build objects without calling this constructor,
 * so a key missing from the JSON can leave its field null despite the type.
 */
data class ConfirmHomeContentInsuranceResponse(
    @SerializedName("TransactionID")
    var transactionID: Int,
    @SerializedName("Account")
    var account: Account,
    @SerializedName("PrimAmount")
    var primAmount: Amount,
    @SerializedName("InstallmentAmount")
    var installmentAmount: Amount,
    @SerializedName("InsuranceCompanyName")
    var insuranceCompanyName: String,
    @SerializedName("OverdraftFlag")
    var overdraftFlag: Boolean,
    @SerializedName("OverdraftMessage")
    var overdraftMessage: String) : Serializable {
}
