/*
 * Holds the fields sent to confirm an identity-in-safe insurance offer; with no SerializedName
 * annotations, a name-based JSON mapper takes the capitalized property names as keys.
 */
package com.dorvevel.networking.model.request.insurance

import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Card
import java.io.Serializable

/**
 * CreditCardInfo, CustomerAccountInfo, InstallmentOrder and CollectionAmount may be null.
 */
data class ConfirmIdentityInSafeInsuranceRequest(
    var CreditCardInfo: Card?,
    var OfferNumber: Long,
    var CustomerAccountInfo: Account?,
    var InstallmentOrder: String?,
    var CollectionAmount: Amount?,
    var RenewalStatu: String,
    var RevisedNumber: Int,
    var BranchCode: Int
)
    : Serializable{
}
