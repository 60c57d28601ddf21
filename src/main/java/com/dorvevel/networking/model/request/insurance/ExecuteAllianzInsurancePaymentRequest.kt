/*
 * Request model carrying only the TransactionID, serialized under that same JSON key.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteAllianzInsurancePaymentRequest(

  @SerializedName("TransactionID")
  var TransactionID: Int

) : Serializable
