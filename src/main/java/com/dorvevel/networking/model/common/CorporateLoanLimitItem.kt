/*
 * Holds one corporate loan limit record as Gson reads it from JSON, with each property filled from
 * the key named in its SerializedName, so renaming a Kotlin property leaves the mapping intact.
 * The class is Serializable, and its nested Amount must be Serializable too, or Java serialization
 * throws NotSerializableException.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CorporateLoanLimitItem(

    @SerializedName("CategoryID")
    var categoryID: Int,

    @SerializedName("CollateralGroupID")
    var collateralGroupID: Int,

    @SerializedName("CollateralGroupName")
    var collateralGroupName: String,

    @SerializedName("CurrencyCode")
    var currencyCode: Int,

    @SerializedName("CustomerNo")
    var customerNo: Int,

    @SerializedName("Expiry")
    var expiry: Int,

    @SerializedName("ExpiryType")
    var expiryType: String,

    @SerializedName("Limit")
    var limit: Int,

    @SerializedName("LimitID")
    var limitID: String,

    @SerializedName("NGNType")
    var nGNType: String,

    @SerializedName("ProductGroupID")
    var productGroupID: Int,

    @SerializedName("ProductId")
    var productId: Int,

    @SerializedName("ProductName")
    var productName: String,

    @SerializedName("TotalLimit")
    var totalLimit: Int,

    @SerializedName("TotalUsableAmount")
    var totalUsableAmount: Amount
) : Serializable
