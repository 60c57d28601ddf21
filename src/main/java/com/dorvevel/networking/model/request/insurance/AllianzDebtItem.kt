/*
 * Gson-mapped debt entry holding an amount, a term and optional invoice details.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Description and both invoice fields may be null, while amount and term are declared non-null.
 */
data class AllianzDebtItem(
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
) : Serializable
