/*
 * Request that pairs one KMHInstallment with an Account under the "KMHInstallment" and "Account"
 * keys; both properties are vars, so callers can reassign them after building.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfirmApplySupportAccountWithInstallmentRequest(
    @SerializedName("KMHInstallment")
    var kmhInstallment: KMHInstallment,
    @SerializedName("Account")
    var account: Account,
) : Serializable
