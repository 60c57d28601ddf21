/*
 * Holds the server's answer to an activation check, read from JSON by Gson through the
 * SerializedName keys. It reports whether the feature is already on, which domestic, foreign and
 * deposit accounts and debit cards the customer holds, and the extra rate, target amount, rule
 * type and freemium details.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.OaRuleType

import java.io.Serializable

/**
 * Every property is non-nullable, yet Gson fills fields by reflection, so a key missing from the
 * JSON can still leave one null. Java serialization also needs the nested values to be
 * Serializable.
 */
data class CheckOrangeExtraActivationResponse(
    @SerializedName("IsOrangeExtraActivated")
    var isOrangeExtraActivated: Boolean,
    @SerializedName("HasOrangeDomesticAccount")
    var hasOrangeDomesticAccount: Boolean,
    @SerializedName("HasEOrangeDomesticAccount")
    var hasEOrangeDomesticAccount: Boolean,
    @SerializedName("HasOrangeForeignAccount")
    var hasOrangeForeignAccount: Boolean,
    @SerializedName("HasEOrangeForeignAccount")
    var hasEOrangeForeignAccount: Boolean,
    @SerializedName("HasDepositAccount")
    var hasDepositAccount: Boolean,
    @SerializedName("HasDebitCard")
    var hasDebitCard: Boolean,
    @SerializedName("HasExtraDebitCard")
    var hasExtraDebitCard: Boolean,
    @SerializedName("AdditionalInterestRate")
    var additionalInterestRate: Double,
    @SerializedName("OrangeExtraTargetAmount")
    var orangeExtraTargetAmount: Amount,
    @SerializedName("OARuleType")
    var oARuleType: OaRuleType,
    @SerializedName("HasExtraDebitPlasticCard")
    var hasExtraDebitPlasticCard: Boolean,
    @SerializedName("FreemiumDetails")
    var freemiumDetails: GetFreemiumInfoResponse
) : Serializable
