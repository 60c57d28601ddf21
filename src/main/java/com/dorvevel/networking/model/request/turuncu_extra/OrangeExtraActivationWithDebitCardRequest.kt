/*
 * Holds what is sent to activate with a debit card: an activation flag, an e-commerce flag, the
 * linked account, an address, whether an old debit card exists, and the selected card.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Card
import java.io.Serializable

/**
 * Every property is nullable and mutable, so an instance can be built empty and filled in step by
 * step; Gson uses each annotated capitalized key as the JSON name.
 */
data class OrangeExtraActivationWithDebitCardRequest(
        @SerializedName("IsActivated")
        var isActivated: Boolean?,

        @SerializedName("ECommerceFlag")
        var eCommerceFlag: Boolean?,

        @SerializedName("LinkedAccount")
        var linkedAccount: Account?,

        @SerializedName("Address")
        var address: CIFAddress?,

        @SerializedName("HasOldDebitCard")
        var hasOldDebitCard: Boolean?,

        @SerializedName("SelectedCard")
        var selectedCard: Card?
) : Serializable
