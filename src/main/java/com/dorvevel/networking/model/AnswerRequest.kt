/*
 * Holds one outgoing answer. @SerializedName binds each property to a capitalised JSON key, and
 * binds encryptedPayload to Encrypted.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only sessionId and text are required. isPostBack defaults to the string "N"; location, OTP and
 * encrypted text default to empty strings; session token, citizen number and user id default to
 * null.
 */
data class AnswerRequest(
    @SerializedName("SessionId")
    val sessionId: String,

    @SerializedName("Text")
    val text: String,

    @SerializedName("IsPostBack")
    val isPostBack: String = "N",

    @SerializedName("Latitude")
    val latitude: String? = "",

    @SerializedName("Longitude")
    val longitude: String? = "",

    @SerializedName("SmsOtp")
    val SmsOtp: String? = "",

    @SerializedName("EncryptedText")
    val EncryptedText: String? = "",

    @SerializedName("NsSessionToken")
    val nsSessionToken: String? = null,

    @SerializedName("CitizenNo")
    val citizenNo: String? = null,

    @SerializedName("UserId")
    val userId: String? = null,

    @SerializedName("IsInformationNeed")
    val isInformationNeeded: Boolean? = false,

    @SerializedName("Encrypted")
    val encryptedPayload: Boolean = false,
)
