/*
 * Pairs the CardStatementList items with TotalStatementCount. The count is read from its own JSON
 * key and is not computed from the list's size.
 */
package com.dorvevel.networking.model.request.forecast

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class GetCardStatementListWithAmountResponse(
    @SerializedName("CardStatementList")
    var cardStatementList: ArrayList<CardStatementListItem>,
    @SerializedName("TotalStatementCount")
    var totalStatementCount:Int
) : Serializable
