/*
 * Request body that Gson writes with an Account under the key BlockAccount and a String under the
 * key CompanyID.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Account

import java.io.Serializable

data class ConfirmTECampaignRequest(
    @SerializedName("BlockAccount")
    var blockAccount: Account,
    @SerializedName("CompanyID")
    var companyID: String
) : Serializable
