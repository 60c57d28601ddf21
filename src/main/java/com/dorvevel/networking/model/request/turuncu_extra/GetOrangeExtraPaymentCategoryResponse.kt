package com.dorvevel.networking.model.request.turuncu_extra

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class GetOrangeExtraPaymentCategoryResponse(
    var TargetAmount : Amount,
    var RemainAmount: Amount,
    var SpendTotalAmount: Amount,
    var TotalReverse: Amount,
    var TotalSales: Amount,
    var ExtraInterestAmount: Amount,
    var InvoiceTotalAmount: Amount,
    var ExtraInterestRate: Double,
    var CurrentMonthMessage: String,
    var PastMonthMessage: String?,
    var PastInfoMessage: String?,
    var FreemiumRateMessage: String?,
    var FreemiumRateImageUrl: String?,
    var FreemiumOpenAccountMessage: String?,
    var FreemiumInfoMessage: String?,
    var IsCurrentMonthSuccess: Boolean,
    var IsPastMonthSuccess: Boolean,
    var NetAmount : Amount
) : Serializable
