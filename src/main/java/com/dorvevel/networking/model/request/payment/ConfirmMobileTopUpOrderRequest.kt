/*
 * Confirms a mobile top-up order by pairing the mobile line and package with a funding source;
 * Gson maps each property to its annotated key.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.fat.MobileInfo
import com.dorvevel.networking.model.fat.MobileTopUpPackage

/**
 * Both funding fields are nullable and mutable, so either can be set or cleared after
 * construction.
 */
data class ConfirmMobileTopUpOrderRequest(
        @SerializedName("FromAccount") var fromAccount: Account?,
        @SerializedName("CreditCard") var creditCard: Card?,
        @SerializedName("MobileInfo") val mobileInfo: MobileInfo,
        @SerializedName("Package") val mobilePackage: MobileTopUpPackage
)
