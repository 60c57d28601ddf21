/*
 * Holds only an Int TransactionID and, unlike the other confirmation response, has no
 * BaseKmhResponse parent.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfirmAxaInsurancePaymentResponse(
    @SerializedName("TransactionID")
    var transactionID: Int,
) : Serializable
