/*
 * One transaction row holding the program, date, amount, merchant name and campaign-inclusion
 * text; Gson uses each capitalized property name as the JSON key.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable
import java.util.Date

data class OrangeExtraTransactionListItem(
        var Program: String,
        var TxDate: Date,
        var TxAmount: Amount,
        var MerchantName: String,
        var CampaignInclude: String
) : Serializable
