/*
 * Response that pairs a list of Allianz debt items with an identification, and extends
 * CommonInsuranceResponse as its base class.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetAllianzInsuranceDebtListResponse(
    @SerializedName(value = "DebtList") var debtList: ArrayList<AllianzDebtItem>,
    @SerializedName(value = "Identification") var identification: Identification
) : CommonInsuranceResponse(), Serializable
