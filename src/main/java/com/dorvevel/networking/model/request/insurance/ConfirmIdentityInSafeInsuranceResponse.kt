/*
 * Response model mapped by Gson; keys without @SerializedName match the property names exactly,
 * and the two overdraft fields read capitalized keys.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class ConfirmIdentityInSafeInsuranceResponse(
  var TransactionID: Int,
  var InstallmentAmount: Amount,
  var InsuranceCompany: String,
  @SerializedName("OverdraftFlag") var overdraftFlag: Boolean,
  @SerializedName("OverdraftMessage") var overdraftMessage: String
) : Serializable
