/*
 * Confirmation request that carries the paying account, amount, term, optional invoice details,
 * query input and insurance type under Gson keys.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Amount, term, description and both invoice fields have the same names and types as in
 * AllianzDebtItem.
 */
data class ConfirmAllianzInsurancePaymentRequest(
    @SerializedName("Account")
    var account: Account,
    @SerializedName("Amount")
    var amount: Amount,
    @SerializedName("Term")
    var term: String,
    @SerializedName("Description")
    var description: String?,
    @SerializedName("InvoiceKey")
    var invoiceKey: String?,
    @SerializedName("InvoiceNo")
    var invoiceNo: String?,
    @SerializedName("QueryInput")
    var queryInput: String,
    @SerializedName("InsuranceType")
    var insuranceType: String,
) : Serializable
