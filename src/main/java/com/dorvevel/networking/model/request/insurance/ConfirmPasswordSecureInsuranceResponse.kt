/*
 * Response model with the same fields as ConfirmIdentityInSafeInsuranceResponse; Gson reads the
 * JSON keys OverdraftFlag and OverdraftMessage into the lowercase overdraft properties.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class ConfirmPasswordSecureInsuranceResponse(
  var TransactionID: Int,
  var InstallmentAmount: Amount,
  var InsuranceCompany: String,
  @SerializedName("OverdraftFlag") var overdraftFlag: Boolean,
  @SerializedName("OverdraftMessage") var overdraftMessage: String
) : Serializable
