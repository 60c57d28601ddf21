/*
 * Holds one offer button's fields under the JSON keys named in its annotations, which Gson uses to
 * map them, and implements Serializable so the whole button can also go through Java
 * serialization.
 */
package com.dorvevel.networking.model.request.campaigns

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.mbr.UnicaOfferButtonType

import java.io.Serializable

/**
 * Every field is mutable and only buttonCode is nullable. transactionId falls back to 0 when a
 * Kotlin caller leaves it out. Gson may build instances without running this constructor, so that
 * default and the non-null types may not hold for parsed data.
 */
data class NewUnicaOfferButton(
        @SerializedName("ButtonCode")
        var buttonCode: String?,
        @SerializedName("ButtonName")
        var buttonName: String,
        @SerializedName("ButtonOrderNumber")
        var buttonOrderNumber: String,
        @SerializedName("ButtonReasonCode")
        var buttonReasonCode: String,
        @SerializedName("ButtonTarget")
        var buttonTarget: String,
        @SerializedName("ButtonType")
        var buttonType: UnicaOfferButtonType,
        @SerializedName("NextStepMessage")
        var nextStepMessage: String,
        @SerializedName("NextStepTitle")
        var nextStepTitle: String,
        @SerializedName("TransactionId")
        var transactionId: Long = 0,
        @SerializedName("SuccessHtml")
        var successHtml: String,
        @SerializedName("ImageUrl")
        var imageUrl: String,
        @SerializedName("RedirectUrl")
        var redirectUrl: String) : Serializable
