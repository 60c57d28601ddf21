/*
 * Describes a Gson-parsed response for an orange extra payment category, grouping target,
 * remaining, spent, reversed, sales, interest, invoice and net totals as Amount values with an
 * interest rate, month messages and success flags. Every property is a var, and the class is
 * Serializable, so Java serialization can write the whole object out.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.dorvevel.networking.model.common.Amount
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the past-month and freemium texts and the image URL are nullable; the current-month
 * message, every Amount, the rate and both success flags are declared non-null, and each property
 * reads the JSON key named in its annotation.
 */
data class GetOrangeExtraPaymentCategoryResponse(
    @SerializedName("TargetAmount") var targetAmount : Amount,
    @SerializedName("RemainAmount") var remainAmount: Amount,
    @SerializedName("SpendTotalAmount") var spendTotalAmount: Amount,
    @SerializedName("TotalReverse") var totalReverse: Amount,
    @SerializedName("TotalSales") var totalSales: Amount,
    @SerializedName("ExtraInterestAmount") var extraInterestAmount: Amount,
    @SerializedName("InvoiceTotalAmount") var invoiceTotalAmount: Amount,
    @SerializedName("ExtraInterestRate") var extraInterestRate: Double,
    @SerializedName("CurrentMonthMessage") var currentMonthMessage: String,
    @SerializedName("PastMonthMessage") var pastMonthMessage: String?,
    @SerializedName("PastInfoMessage") var pastInfoMessage: String?,
    @SerializedName("FreemiumRateMessage") var freemiumRateMessage: String?,
    @SerializedName("FreemiumRateImageUrl") var freemiumRateImageUrl: String?,
    @SerializedName("FreemiumOpenAccountMessage") var freemiumOpenAccountMessage: String?,
    @SerializedName("FreemiumInfoMessage") var freemiumInfoMessage: String?,
    @SerializedName("IsCurrentMonthSuccess") var isCurrentMonthSuccess: Boolean,
    @SerializedName("IsPastMonthSuccess") var isPastMonthSuccess: Boolean,
    @SerializedName("NetAmount") var netAmount : Amount
) : Serializable
