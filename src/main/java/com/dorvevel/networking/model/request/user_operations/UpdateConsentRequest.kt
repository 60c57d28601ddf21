/*
 * Request that sets a yes-or-no consent for one named consent type, sent under the keys HasConsent
 * and ConsentType.
 */
package com.dorvevel.networking.model.request.user_operations

import com.google.gson.annotations.SerializedName

data class UpdateConsentRequest(
    @SerializedName("HasConsent") val hasConsent: Boolean,
    @SerializedName("ConsentType") val consentType: String
)
