/*
 * Gson response body in which the "CorporateCreditUsableLimits" JSON array is read into a mutable
 * ArrayList of CorporateLoanLimitItem entries.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.CorporateLoanLimitItem

data class GetCorporateLoanLimitListResponse(
    @SerializedName("CorporateCreditUsableLimits")
    var corporateCreditLimitItemList: ArrayList<CorporateLoanLimitItem>
)
