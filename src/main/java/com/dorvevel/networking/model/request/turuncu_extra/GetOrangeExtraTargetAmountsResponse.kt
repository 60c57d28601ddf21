/*
 * Carries a Gson-parsed list of target Amount values together with a debit main account and a
 * debit card, all kept Serializable.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Card
import java.io.Serializable
import java.util.ArrayList

/**
 * The JSON key DebitCard fills the property named card, so its key and property names differ.
 */
data class GetOrangeExtraTargetAmountsResponse(
    @SerializedName("TargetAmountList")
    var targetAmountList : ArrayList<Amount>,

    @SerializedName("DebitMainAccount")
    var debitMainAccount : AccountListItem,

    @SerializedName("DebitCard")
    var card : Card

) : Serializable
