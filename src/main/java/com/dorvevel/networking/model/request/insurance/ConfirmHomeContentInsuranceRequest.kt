/*
 * Holds the fields sent to confirm a home content insurance offer, which Gson writes as JSON under
 * the key named in each SerializedName annotation.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Card
import java.io.Serializable

/**
 * Account and Card are nullable, so either may be left null; renaming a property leaves the JSON
 * untouched, but changing a SerializedName key, such as RenewalStatu, changes the JSON.
 */
data class ConfirmHomeContentInsuranceRequest(
    @SerializedName("InstallmentOrder")
    var installmentOrder: String,
    @SerializedName("OfferNumber")
    var offerNumber: Int,
    @SerializedName("Account")
    var account: Account?,
    @SerializedName("Card")
    var card: Card?,
    @SerializedName("PlanCode")
    var planCode: String,
    @SerializedName("UavtAddressCode")
    var uavtAddressCode: String,
    @SerializedName("RenewalStatu")
    var renewalStatu: Boolean,
    @SerializedName("RevisedNumber")
    var revisedNumber: Int): Serializable {
}
