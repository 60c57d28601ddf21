/*
 * Holds the corporate credit details the server returns, read by Gson, which maps each JSON key
 * named in SerializedName onto its property; Serializable lets the whole object be written with
 * Java serialization.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable
import java.util.Date

/**
 * Properties are var, so the parsed object can be changed after reading; money values share the
 * Amount type while the rate is a plain Double.
 */
data class GetCorporateCreditDetailsResponse(
    @SerializedName("InfoLabel") var infoLabel: String,
    @SerializedName("BoldInfoLabel") var boldInfoLabel: String,
    @SerializedName("CreditAmount") var creditAmount: Amount,
    @SerializedName("InterestRate") var interestRate: Double,
    @SerializedName("MonthlyInstallmentAmount") var monthlyInstallmentAmount: Amount,
    @SerializedName("InstallmentNumber") var installmentNumber: Int,
    @SerializedName("TotalRepaymentAmount") var totalRepaymentAmount: Amount,
    @SerializedName("CommissionAmount") var commissionAmount: Amount,
    @SerializedName("TotalInterestAmount") var totalInterestAmount: Amount,
    @SerializedName("FirstInstallmentDate") var firstInstallmentDate: Date,
    @SerializedName("IsCustomer") var isCustomer: Boolean
) : Serializable
