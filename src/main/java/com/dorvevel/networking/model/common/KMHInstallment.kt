/*
 * Holds one installment option as Gson reads it from JSON. Each @SerializedName maps a PascalCase
 * key such as BsmvRate onto a camelCase property. Rates are typed as Number and money fields as
 * Amount. Because the class is Serializable, serializing an instance also requires each Amount
 * value to be serializable.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KMHInstallment(
    @SerializedName("ProcessDate")
    val processDate: String,
    @SerializedName("Reference")
    val reference: Int,
    @SerializedName("Campaign")
    val campaign: String,
    @SerializedName("Sequence")
    val sequence: Int,
    @SerializedName("Installment")
    val installment: Int,
    @SerializedName("BsmvRate")
    val bsmRate: Number,
    @SerializedName("KkdfRate")
    val kkdfRate: Number,
    @SerializedName("NetInterestRate")
    val netInterestRate: Number,
    @SerializedName("CapitalAmount")
    val capitalAmount: Amount,
    @SerializedName("InstallmentAmount")
    val installmentAmount: Amount,
    @SerializedName("TotalInstallmentAmount")
    val totalInstallmentAmount: Amount,
    @SerializedName("ExpenseAmount")
    val expenseAmount: Amount,
    @SerializedName("CommissionAmount")
    val comissionAmount: Amount,
    @SerializedName("TotalAmount")
    val totalAmount: Amount
    ) : Serializable {
    /**
     * Returns only the installment count, so an option with installment 6 prints as "6".
     */
    override fun toString(): String {
        return installment.toString()
    }
}
