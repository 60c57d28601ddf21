/*
 * Gson response body that holds the "PaymentPeriods" JSON array as an ArrayList of PaymentPeriod
 * items.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.PaymentPeriod

data class GetCorporateLoanPaymentPeriodsResponse(
    @SerializedName("PaymentPeriods")
    var corporateCampaignDetailList: ArrayList<PaymentPeriod>
)
