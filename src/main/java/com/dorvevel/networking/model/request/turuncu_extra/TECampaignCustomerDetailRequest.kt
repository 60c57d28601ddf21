/*
 * Gson-mapped request that carries one nullable offer code under the JSON key OfferCode, and is
 * Serializable so it can be passed in a Bundle or Intent.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TECampaignCustomerDetailRequest (
    @SerializedName("OfferCode") var offerCode: String?

):Serializable{
}
