package com.dorvevel.networking.model.request.card

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Card

import java.io.Serializable

/**
 * Data class that contains the properties of card campaign transaction
 * @property group group name
 * @property creditCard credit card that used on transaction
 * @property transactionDesc description of transaction
 * @property transactionMode mode of transaction
 * @property transactionDate date of transaction
 * @property amount amount of transaction
 * @property transactionRefNo reference number of transaction
 * @property cardCustomerNo customer number of card
 * @property transactionCode code of transaction
 * @property merchantSectorName sector name of merchant
 * @property merchantName name of merchant
 * @property uSDAmount amount of usd
 * @property installmentCount installment count
 * @constructor contains the properties of card campaign transaction
 */
data class CardCampaignTransactionModel(
    @SerializedName("Amount")
    var amount: Amount,
    @SerializedName("CardCustomerNo")
    var cardCustomerNo: Int,
    @SerializedName("CreditCard")
    var creditCard: Card,
    @SerializedName("Group")
    var group: String,
    @SerializedName("InstallmentCount")
    var installmentCount: Int,
    @SerializedName("MerchantName")
    var merchantName: String,
    @SerializedName("TransactionCode")
    var transactionCode: String,
    @SerializedName("TransactionDate")
    var transactionDate: String,
    @SerializedName("TransactionDesc")
    var transactionDesc: String,
    @SerializedName("TransactionMode")
    var transactionMode: String,
    @SerializedName("TransactionRefNo")
    var transactionRefNo: Int,
    @SerializedName("USDAmount")
    var uSDAmount: Amount,
    @SerializedName("MerchantSectorName")
    var merchantSectorName: String,
) : Serializable
