/*
 * Reports, per identity number, an integer contract Version and whether consent was given, as
 * HasConsent.
 */
package com.dorvevel.networking.model.request.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SetKVKKFrameContractAcceptedRequest(
    @SerializedName("IdentityNumber") val identityNumber: String,
    @SerializedName("Version") val version: Int,
    @SerializedName("HasConsent") val hasConsent: Boolean
) : Serializable
