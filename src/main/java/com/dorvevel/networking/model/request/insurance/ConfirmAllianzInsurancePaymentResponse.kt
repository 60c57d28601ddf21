/*
 * Confirmation response that extends BaseKmhResponse and reads the TransactionID key into an Int.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.response.BaseKmhResponse
import java.io.Serializable

data class ConfirmAllianzInsurancePaymentResponse(
    @SerializedName("TransactionID")
    var transactionID: Int,
) : BaseKmhResponse(), Serializable {
}
