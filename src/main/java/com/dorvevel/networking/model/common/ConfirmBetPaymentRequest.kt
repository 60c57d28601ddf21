/*
 * Gson uses these capitalized property names as the JSON keys, since no field carries
 * @SerializedName; the last three fields may be null.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class ConfirmBetPaymentRequest(
    var CompanyCode: Int,
    var InstallmentTypeId: Int,
    var SubscriptionNumber: String?,
    var Amount: Amount?,
    var CustomerAccount: Account?
) : Serializable
