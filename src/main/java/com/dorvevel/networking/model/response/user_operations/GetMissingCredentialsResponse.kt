/*
 * Wraps the MissingCredentialList key as a nullable list of MissingCredential items, so callers
 * must null-check it.
 */
package com.dorvevel.networking.model.response.user_operations

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetMissingCredentialsResponse(
        @SerializedName("MissingCredentialList")
        var missingCredentialList: List<MissingCredential>?
) : Serializable
