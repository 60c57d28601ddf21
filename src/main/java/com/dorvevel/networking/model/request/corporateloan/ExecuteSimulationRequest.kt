/*
 * Describes a loan simulation by credit amount and installment count, with Gson mapping each
 * property to a PascalCase key.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount

/**
 * Unlike the other request classes here, this one is not Serializable, and the amount and count
 * can be reassigned.
 */
data class ExecuteSimulationRequest (
		@SerializedName("IdentityNumber")  val identityNumber : String,
		@SerializedName("FlowId")  val flowId : String,
		@SerializedName("CreditAmount")  var creditAmount : Amount,
		@SerializedName("InstallmentCount")  var installmentCount : Int

)
