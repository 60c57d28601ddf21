/*
 * Models the interest rate and commission figures returned for executed questions, mapped by Gson
 * field names.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Only the commission amount is declared nullable, and both rates are plain non-null Doubles.
 */
data class ExecuteQuestionsResponse (
  @SerializedName("InterestRate")  val interestRate : Double,
  @SerializedName("CommissionAmount")  val commissionAmount : Amount?,
  @SerializedName("CommissionRate")  val commissionRate : Double

) : Serializable
