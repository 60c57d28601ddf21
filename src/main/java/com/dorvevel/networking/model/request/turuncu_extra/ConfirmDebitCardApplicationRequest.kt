/*
 * Body of the request that confirms a debit card application: the account to link, an address, the
 * e-commerce choice, whether an old card exists, and the chosen card.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Card

import java.io.Serializable

/**
 * Each field is nullable and may be left unset; by default Gson leaves null fields out of the JSON
 * it writes.
 */
data class ConfirmDebitCardApplicationRequest(
    @SerializedName("LinkedAccount")
    var linkedAccount: Account?,
    @SerializedName("Address")
    var address: CIFAddress?,
    @SerializedName("ECommerceFlag")
    var eCommerceFlag: Boolean?,
    @SerializedName("HasOldDebitCard")
    var hasOldDebitCard: Boolean?,
    @SerializedName("SelectedCard")
    var selectedCard: Card?
) : Serializable
