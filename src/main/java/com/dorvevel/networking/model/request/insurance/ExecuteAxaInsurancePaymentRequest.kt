/*
 * Request model whose single transactionID property is sent under the JSON key TransactionID.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteAxaInsurancePaymentRequest(@SerializedName("TransactionID") var transactionID: Int) : Serializable
